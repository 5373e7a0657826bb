/*
 * Binds each GoodsInfo in a fixed list to an item_shop_goodslist row with picture, name and price,
 * and reports taps by spuId. A tap on the row goes to the goods-click listener, and a tap on the
 * cart icon goes to the add-to-cart listener. Either listener may be unset, in which case that tap
 * does nothing.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.view.RoundImageView
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.store.R

class ShopGoodsListAdapter(val mContext: Context, val mList:List<GoodsInfo>): RecyclerView.Adapter<ShopGoodsListAdapter.ViewHolder>() {

    private var onGoodsItemClickListener: ((id:Int)->Unit)? = null
    fun setOnGoodsItemClickListener(listener: (id:Int)->Unit) { onGoodsItemClickListener = listener }

    /**
     * Separate from the row listener, so a cart tap and a row tap can lead to different actions
     * for the same spuId.
     */
    private var onGoodsItemAddCartClickListener: ((id:Int)->Unit)? = null
    fun setOnGoodsItemAddCartClickListener(listener: (id:Int)->Unit) { onGoodsItemAddCartClickListener = listener }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_goodslist,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        GlideUtils.showImageViewFit(mContext,data.url,holder.ivGoods)
        holder.tvGoodsName.text = data.goodsName
        // No ¥ sign is added here, and a null price leaves the text empty.
        holder.tvPrice.text = data.price?.toString()
        holder.itemView.setOnClickListener {
            onGoodsItemClickListener?.invoke(data.spuId)
        }
        // The cart icon handles its own click, so its tap reaches only the add-to-cart listener
        // and not the row's listener.
        holder.ivCart.setOnClickListener {
            onGoodsItemAddCartClickListener?.invoke(data.spuId)
        }
    }

    inner class ViewHolder(var view: View): RecyclerView.ViewHolder(view) {
        val ivGoods = view.findViewById<RoundImageView>(R.id.ivGoods)
        val tvGoodsName = view.findViewById<TextView>(R.id.tvGoodsName)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val ivCart = view.findViewById<ImageView>(R.id.ivCart)
    }
}
