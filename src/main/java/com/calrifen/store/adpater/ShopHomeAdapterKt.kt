/*
 * Maps adapter positions onto two lists, with two fixed rows placed around the hot goods. Position
 * 0 is the title, positions 1 to hotSaleList.size are the hot goods, the next position is the
 * navigator, and the rest come from homePageList. getItemViewType and onBindViewHolder derive list
 * indexes from the position with the same offsets, so they must change together. The navigator
 * state lives here in selectIndex and priceDown. selectTab updates that state, calls the caller's
 * listener and redraws only the navigator row.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obnolia.common.glide.GlideUtils
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.store.R

/**
 * Shop home page: the hot sale title, the hot sale goods, the sort bar (综合/销量/上新/价格) and the
 * goods of the chosen sort, in that order. Both lists belong to the caller, which notifies changes.
 */
class ShopHomeAdapter(
    val mContext: Context,
    private val hotSaleList: List<GoodsInfo>,
    private val homePageList: List<GoodsInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HOT_TITLE = 1
        private const val TYPE_HOT_GOODS = 2
        private const val TYPE_NAVIGATOR = 3
        private const val TYPE_GOODS = 4
    }

    interface OnSelectNavigatorListener {
        fun onSelect(index: Int)
    }

    private var onSelectNavigatorListener: OnSelectNavigatorListener? = null

    private var onGoodsItemClickListener: ((id: Int) -> Unit)? = null

    /**
     * Index of the highlighted tab, following the order of NavigatorHolder.tabs; it starts on the
     * first tab.
     */
    private var selectIndex = 0

    /**
     * True while the goods are sorted by price, high to low.
     */
    private var priceDown = false

    fun setOnSelectNavigatorListener(listener: OnSelectNavigatorListener) {
        onSelectNavigatorListener = listener
    }

    fun setOnGoodsItemClickListener(listener: (id: Int) -> Unit) {
        onGoodsItemClickListener = listener
    }

    fun isPriceDown() = priceDown

    /**
     * Nothing at all is shown while both lists are empty.
     */
    override fun getItemCount(): Int {
        // The extra 2 counts the title and navigator rows, so 3 hot goods and 4 goods give 9 rows.
        return if (hotSaleList.isEmpty() && homePageList.isEmpty()) 0
        else hotSaleList.size + homePageList.size + 2
    }

    /**
     * With 3 hot goods, position 0 is the title, 1–3 are hot goods, 4 is the navigator and 5
     * onward are the sorted goods. With no hot goods, the navigator is at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HOT_TITLE
            position <= hotSaleList.size -> TYPE_HOT_GOODS
            position == hotSaleList.size + 1 -> TYPE_NAVIGATOR
            else -> TYPE_GOODS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            TYPE_HOT_TITLE -> TitleHolder(inflater.inflate(R.layout.item_shop_home_title, parent, false))
            // Hot and sorted goods use different layouts but share GoodsHolder, since both layouts
            // hold the same three views.
            TYPE_HOT_GOODS -> GoodsHolder(inflater.inflate(R.layout.item_shop_home_hot_sale, parent, false))
            TYPE_NAVIGATOR -> NavigatorHolder(inflater.inflate(R.layout.item_shop_home_navigator, parent, false))
            else -> GoodsHolder(inflater.inflate(R.layout.item_shop_home_goods, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> {
                // The title row still takes position 0 when there are no hot goods, so it is
                // hidden rather than removed.
                holder.tvTitle.visibility = if (hotSaleList.isEmpty()) View.GONE else View.VISIBLE
            }
            is NavigatorHolder -> bindNavigator(holder)
            is GoodsHolder -> {
                // With 3 hot goods, position 6 reads homePageList[6 - 3 - 2], which is index 1.
                val data = if (position <= hotSaleList.size) hotSaleList[position - 1]
                else homePageList[position - hotSaleList.size - 2]
                // Blank goods only pad the last hot sale row, so they show nothing and take no clicks.
                if (data.spuId == 0) {
                    holder.itemView.visibility = View.INVISIBLE
                    holder.itemView.setOnClickListener(null)
                    return
                }
                // Visibility must be reset because a recycled holder may last have shown a blank
                // goods item.
                holder.itemView.visibility = View.VISIBLE
                GlideUtils.showImageViewFit(mContext, data.url, holder.ivGoods)
                holder.tvGoodsName.text = data.goodsName
                holder.tvPrice.text = "¥${data.price}"
                holder.itemView.setOnClickListener {
                    onGoodsItemClickListener?.invoke(data.spuId)
                }
            }
        }
    }

    private fun bindNavigator(holder: NavigatorHolder) {
        // Every tab gets its colour from selectIndex and a fresh click listener on each bind.
        holder.tabs.forEachIndexed { index, tab ->
            tab.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (index == selectIndex) R.color.color_search_result else R.color.color_title_light
                )
            )
            tab.setOnClickListener { selectTab(index) }
        }
        // Only the price tab, index 3, shows an icon. It is gray while another tab is chosen, and
        // blue down or up according to priceDown.
        val priceIcon = when {
            selectIndex != 3 -> R.drawable.icon_gray_goods
            priceDown -> R.drawable.icon_blue_down
            else -> R.drawable.icon_blue_up
        }
        holder.tabs[3].setCompoundDrawablesWithIntrinsicBounds(0, 0, priceIcon, 0)
    }

    /**
     * The listener reads isPriceDown before it changes: a tap on the price tab asks for high to
     * low unless the goods are already sorted that way.
     */
    private fun selectTab(index: Int) {
        // Coming from another tab, tapping price gives down = true. Tapping it again gives false,
        // then true, and so on. Tapping any other tab sets it to false.
        val down = index == 3 && !(selectIndex == 3 && priceDown)
        onSelectNavigatorListener?.onSelect(index)
        selectIndex = index
        priceDown = down
        // Only the navigator row is rebound here, and its position depends on the current
        // hotSaleList size.
        notifyItemChanged(hotSaleList.size + 1)
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    inner class NavigatorHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The list order fixes the tab indexes. The price tab must stay at index 3 because
         * bindNavigator and selectTab test for 3.
         */
        val tabs: List<TextView> = listOf(
            view.findViewById(R.id.tvComprehensive),
            view.findViewById(R.id.tvSales),
            view.findViewById(R.id.tvNew),
            view.findViewById(R.id.tvPrice)
        )
    }

    inner class GoodsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivGoods: ImageView = view.findViewById(R.id.ivGoods)
        val tvGoodsName: TextView = view.findViewById(R.id.tvGoodsName)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }
}
