/*
 * Shows first-level goods categories. Each row has the category name above a two-column grid of
 * its children made by GoodsTypeItemAdapter. The same (id, name) listener is used for a tap on the
 * row and is passed to every child grid, so setOnItemClickListener has to be called before rows
 * are bound for the child grids to get it.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.product.plant.GoodsCategoryLevel1
import com.calrifen.store.R

class GoodsTypeAdapter(var mContext: Context,
                       var mList:List<GoodsCategoryLevel1>
):RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder>(){
     /**
      * Holds null until it is set; a null listener makes row taps do nothing.
      */
     private var onItemClickListener:((Int,String)->Unit)?=null
     fun setOnItemClickListener(listener: (Int,String)->Unit) { onItemClickListener = listener }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_goods_type, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int =mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.tvFirstType.text= data.categoryName
        val manager = GridLayoutManager(mContext, 2)
        holder.recyclerView.layoutManager =manager
        // The listener is passed as its value at bind time, so setting a new one later reaches
        // only child grids that are bound after that.
        holder.recyclerView.adapter=GoodsTypeItemAdapter(mContext,data.children,onItemClickListener)
        // Rows are recycled, so the spacing decoration is added only the first time; adding it on
        // every bind would stack up the spacing.
        if (holder.recyclerView.itemDecorationCount==0)
            holder.recyclerView.addItemDecoration(GridSpacingItemDecoration(2,
                BaseUtils.dip2px(mContext, 5f),false))

        // The row listener reads the field when the tap happens and reports the first-level
        // categoryId and categoryName.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(data.categoryId,data.categoryName)
        }
    }


    /**
     * Finds the title and nested grid views once, when the holder is created.
     */
    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvFirstType = view.findViewById<TextView>(R.id.tvFirstType)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    }
}
