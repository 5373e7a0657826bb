/*
 * Lists second-level goods categories in a RecyclerView, one inflated item_goods_type_item row per
 * entry showing its category name, and reports a row tap to the optional constructor callback with
 * that entry's id and name.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrifen.product.plant.GoodsCategoryLevel2
import com.calrifen.store.R

class GoodsTypeItemAdapter(var mContext: Context, var mList: MutableList<GoodsCategoryLevel2>, var onItemClickListener: ((categoryId: Int, category: String) -> Unit)?) : RecyclerView.Adapter<GoodsTypeItemAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_type_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.tvSecondType.text = data.categoryName
        // The entry is captured at bind time, so a recycled row reports whichever entry it was
        // last bound to; with a null callback the click does nothing.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(data.categoryId,data.categoryName) }
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvSecondType = view.findViewById<TextView>(R.id.tvSecondType)
    }
}
