/*
 * Binds each GoodsInfo in a fixed list to one item_shop_goods row showing the name, area, price,
 * picture and a flow of label tags. onBindViewHolder fills the views and builds a TagAdapter for
 * the labels. It also attaches a click handler that passes the goods' spuId to the listener set
 * through setOnGoodsItemClickListener. Binding can write back into a GoodsInfo's label array, so
 * showing a row can change the list items themselves.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.store.R

class ShopGoodsAdapter(val mContext: Context, val mList:List<GoodsInfo>): RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder>() {

    /**
     * Null until set; until then, taps on a row do nothing.
     */
    private var onGoodsItemClickListener: ((id:Int)->Unit)? = null
    fun setOnGoodsItemClickListener(listener: (id:Int)->Unit) { onGoodsItemClickListener = listener }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both side margins of the name are set to 10dp, converted to pixels for the device, again
        // on every bind.
        val clp = holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams
        clp.leftMargin =  BaseUtils.dip2px(mContext,10f)
        clp.rightMargin =  BaseUtils.dip2px(mContext,10f)
        holder.tvGoodsName.layoutParams = clp

        val data = mList[position]
        holder.tvGoodsName.text = data.goodsName
        holder.tvArea.text = data.area
        // A null price shows only the ¥ sign.
        holder.tvPrice.text = "¥${data.price?.toString() ?: ""}"
        GlideUtils.showImageViewFit(mContext,data.url,holder.ivGoods)

        // Goods of type 2 with no labels get the single label 可定制 stored in their own GoodsInfo,
        // so every later bind sees it as a real label.
        if (data.goodsType == 2 && data.label.isEmpty()){
            data.label = arrayOf("可定制")
        }else{
            data.label = data.label
        }
        if (data.label.isNotEmpty()){
            holder.tf_paging.visibility = View.VISIBLE
            // For type 2 goods whose first label is not 可定制, that tag is put in front: labels [A,
            // B] show as [可定制, A, B]. Otherwise the labels show as stored.
            val tags = if (data.goodsType == 2 && !TextUtils.equals(data.label[0], "可定制")) arrayOf<String?>("可定制") + data.label else data.label
            // A new TagAdapter is built on each bind, and getView reads tags by position from the
            // same array the adapter was given.
            holder.tf_paging.adapter = object : TagAdapter<Any?>(tags) {
                override fun getView(parent: FlowLayout?, position: Int, t: Any?): View {
                    val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tv_list, parent, false)
                    val tv_label = inflate.findViewById<TextView>(R.id.tv_commodity_level)
                    val tag = tags[position]
                    tv_label.text = tag
                    // 可定制 tags get the ff713f frame and colour, and every other tag gets the
                    // fe4747 style.
                    if (TextUtils.equals(tag,"可定制")){
                        tv_label.setBackgroundResource(R.drawable.shape_rectange_frame_ff713f)
                        tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff713f))
                    }else {
                        tv_label.setBackgroundResource(R.drawable.quan_search_result)
                        tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe4747))
                    }
                    return inflate
                }
            }
        }else{
            // Hiding the layout keeps a recycled row from showing the previous goods' tags.
            holder.tf_paging.visibility = View.GONE
        }
        // The listener is read at tap time, not at bind time, so a listener set after binding
        // still receives the spuId.
        holder.itemView.setOnClickListener {
            onGoodsItemClickListener?.invoke(data.spuId)
        }
    }

    inner class ViewHolder(var view: View): RecyclerView.ViewHolder(view) {
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val ivGoods = view.findViewById<ImageView>(R.id.ivGoods)
        val tvGoodsName = view.findViewById<TextView>(R.id.tvGoodsName)
        val tf_paging = view.findViewById<TagFlowLayout>(R.id.tf_paging)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvArea = view.findViewById<TextView>(R.id.tvArea)
    }
}
