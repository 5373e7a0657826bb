/*
 * A two-row list for the store category screen. Row 0 is a five-column grid of category entries
 * driven by a nested LevelAdapter, and row 1 is a titled three-column grid of popular goods.
 * getItemViewType maps each position to a row type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder rebuilds the nested layout manager and adapter on every bind.
 * Category taps from the nested adapter are passed on to whatever listener was last given to
 * setOnItemTwoLevelClickListener. The two data lists are fixed when the adapter is constructed.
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
import com.calrifen.product.plant.PopularHotBean
import com.calrifen.product.plant.bean.LevelClassB
import com.calrifen.store.R

/**
 * View type for the category grid, which always sits at position 0.
 */
const val STORE_VIEW_GOODS_TYPE = 1

/**
 * View type for the popular goods row, which always sits at position 1.
 */
const val STORE_VIEW_POPULAR = 2

class StoreClassifyAdapter(val context:Context,private val classifyList:List<LevelClassB.ListBean>,private val popularGoods:List<PopularHotBean>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Stays null until the setter is called, and the forwarding in onBindViewHolder uses a safe
     * call, so taps before then are dropped.
     */
    private var listener:LevelAdapter.OnItemTwoLevelClickListener?=null

    fun setOnItemTwoLevelClickListener(listener:LevelAdapter.OnItemTwoLevelClickListener){
        this.listener = listener
    }

    /**
     * Only positions 0 and 1 occur because getItemCount is 2; any other position would yield 0 and
     * reach the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType=0
        when (position) {
            0 -> viewType= STORE_VIEW_GOODS_TYPE
            1 -> viewType= STORE_VIEW_POPULAR
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder	? =null
        when (viewType) {
            STORE_VIEW_GOODS_TYPE->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_calssify_goods,parent,false)
                holder=ClassifyViewHolder(view)
            }
            STORE_VIEW_POPULAR->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_title_and_list,parent,false)
                holder=PopularGoodsViewHolder(view)
            }
            else->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_main_banner,parent,false)
                holder=ClassifyViewHolder(view)
            }
        }
        // Every branch assigns holder, so the non-null assertion cannot fail here.
        return holder!!
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       if (holder is ClassifyViewHolder){
           // A new grid and LevelAdapter are created on every bind, so a rebind replaces the
           // nested list rather than updating it.
           holder.rlClassifyGoods.layoutManager=GridLayoutManager(context,5)
           // The wrapper reads listener at tap time, so a listener set after binding is still the
           // one called.
           val levelAdapter = LevelAdapter(context,object :LevelAdapter.OnItemTwoLevelClickListener{
               override fun onItemTwoLevelClickListener(type: String?, pos: Int, name: String?, categoryId: Int) {
                   listener?.onItemTwoLevelClickListener(type,pos,name,categoryId)
               }
           })
           // Lists of 10 or more entries set the flag, and lists longer than 10 are cut to the
           // first 10. For example, 12 entries pass subList(0,10) with true, 10 entries pass the
           // whole list with true, and 9 entries pass the whole list with false.
           var canShowAll=false
           if(classifyList.size>=10){
               canShowAll=true
           }
           levelAdapter.addData(if(classifyList.size>10)classifyList.subList(0,10)else classifyList,canShowAll)
           holder.rlClassifyGoods.adapter=levelAdapter
        }else if(holder is PopularGoodsViewHolder){
           holder.tvHint.text=context.getString(R.string.txt_popular_goods)
           holder.recyclerView.layoutManager=GridLayoutManager(context,3)
           holder.recyclerView.adapter=StorePopularGoodsAdapter(popularGoods)
           // When the list is empty, the row keeps position 1 but is hidden with GONE, so it takes
           // no space.
           holder.itemView.visibility=if(!BaseUtils.isEmptyList(popularGoods))View.VISIBLE else View.GONE
       }
    }

   inner  class ClassifyViewHolder(item:View):RecyclerView.ViewHolder(item){
        val rlClassifyGoods:RecyclerView=itemView.findViewById(R.id.rl_classify_goods)
    }

    /**
     * Uses the same title-plus-list layout as the recommend and brand rows in StoreHomeAdapter.
     */
    inner class PopularGoodsViewHolder(item:View):RecyclerView.ViewHolder(item){
        val tvHint:TextView = itemView.findViewById(R.id.tv_hint)
        val recyclerView:RecyclerView = itemView.findViewById(R.id.recyclerView)
    }
}
