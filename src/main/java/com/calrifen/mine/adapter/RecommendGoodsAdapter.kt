/*
 * Shows recommended goods in a RecyclerView, one row per entry of mList, with image, name, area, a
 * "¥"-prefixed price and a flow of tag labels. onCreateViewHolder inflates each row.
 * onBindViewHolder fills the row for its position and builds a new TagAdapter for the tags on
 * every bind. Tapping a row passes that item's spuId to the callback set through
 * setOnGoodsItemClickListener.
 */
package com.calrifen.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.flowlayout.FlowLayout
import com.obnolia.common.view.flowlayout.TagAdapter
import com.obnolia.common.view.flowlayout.TagFlowLayout
import com.calrifen.mine.R
import com.calrifen.product.plant.GoodsInfo

class RecommendGoodsAdapter (val mContext: Context, val mList: MutableList<GoodsInfo>): RecyclerView.Adapter<RecommendGoodsAdapter.ViewHolder>() {
    inner class ViewHolder(var view: View): RecyclerView.ViewHolder(view) {
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val ivGoods = view.findViewById<ImageView>(R.id.ivGoods)
        val tvGoodsName = view.findViewById<TextView>(R.id.tvGoodsName)
        val tf_paging =view.findViewById<TagFlowLayout>(R.id.tf_paging)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvArea = view.findViewById<TextView>(R.id.tvArea)
    }
    /**
     * Stays null until the setter is called, and the safe call at the click site ignores taps
     * until then.
     */
    private var onGoodsItemClickListener: ((Int) -> Unit)? = null

    fun setOnGoodsItemClickListener(onGoodsItemClickListener: ((Int) -> Unit)){
        this.onGoodsItemClickListener = onGoodsItemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_goods, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mList.size
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The name's side margins are set to 10dp on every bind, so each row gets the same
        // spacing.
        val clp = holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams
        clp.leftMargin = BaseUtils.dip2px(mContext,10f)
        clp.rightMargin = BaseUtils.dip2px(mContext,10f)
        holder.tvGoodsName.layoutParams = clp
        val data = mList[position]
        holder.tvGoodsName.text = data.goodsName
        holder.tvArea.text = data.area
        holder.tvPrice.text="¥${data.price}"
        GlideUtils.showImageViewFit(mContext,data.url,holder.ivGoods)
        // Customizable goods always get the leading "可定制" tag, even without labels
        val tagCount = if (data.goodsType == 2) data.label.size + 1 else data.label.size
        // Worked case: goodsType 2 with labels ["a","b"] gives 3 tags, while any other type with
        // no labels gives 0 and the tag row is hidden.
        if (tagCount > 0) {
            holder.tf_paging.visibility= VISIBLE
            // The null array only tells the adapter how many tags there are. Each tag's text is
            // worked out from its position inside getView.
            holder.tf_paging.adapter = object : TagAdapter<Any>(arrayOfNulls<Any>(tagCount)){
                override fun getView(parent: FlowLayout?, position: Int, t: Any?): View {
                    val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tv_list, parent, false)
                    val tvLabel = inflate.findViewById<TextView>(R.id.tv_commodity_level)
                    // For goodsType 2, position 0 is the fixed tag and the rest shift by one, so
                    // position 2 reads label[1]. Other types read label[position] directly.
                    val label1: String = if (data.goodsType == 2) {
                        if (position == 0) {
                            "可定制"
                        } else {
                            data.label[position - 1]
                        }
                    } else {
                        data.label[position]
                    }
                    tvLabel.text = label1
                    // The style is chosen by comparing text, so a plain label whose text equals
                    // "可定制" also gets the orange frame and colour.
                    if (TextUtils.equals(label1,"可定制")){
                        tvLabel.setBackgroundResource(R.drawable.shape_rectange_frame_ff713f)
                        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff713f))
                    }else{
                        tvLabel.setBackgroundResource(R.drawable.quan_search_result)
                        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe4747))
                    }
                    return inflate
                }
            }
        } else {
            // Hiding is needed because a recycled holder still has the previous item's tag adapter
            // attached.
            holder.tf_paging.visibility=GONE
        }

        // The listener is set again on each bind so that a recycled view reports the spuId of the
        // item it now shows.
        holder.itemView.setOnClickListener {
            onGoodsItemClickListener?.invoke(data.spuId)
        }
    }
}
