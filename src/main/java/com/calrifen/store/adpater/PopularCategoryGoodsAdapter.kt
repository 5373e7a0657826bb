/*
 * Shows each popular category as a card with a Glide-loaded top image, the category name and a
 * nested two-column grid of that category's goods.
 */
package com.calrifen.store.adpater

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.PopularCategoriesBean
import com.calrifen.store.R

class PopularCategoryGoodsAdapter : BaseQuickAdapter<PopularCategoriesBean, BaseViewHolder>(R.layout.adapter_find_category_goods) {
    override fun convert(helper: BaseViewHolder, item: PopularCategoriesBean) {
        val iv_top = helper.getView<ImageView>(R.id.iv_top)
        val rl_goods = helper.getView<RecyclerView>(R.id.rl_goods)
        Glide.with(mContext).load(item.imageUrl).into(iv_top)
        helper.setText(R.id.tv_category_name,item.categoryName)
        rl_goods.layoutManager = GridLayoutManager(mContext,2)
        // Every bind builds a fresh layout manager and goods adapter, so the nested grid holds
        // exactly the bound item's spuList and never goods left from a recycled card.
        val goodsAdapter= StoreHotSaleGoodsAdapter(mContext)
        goodsAdapter.addData(item.spuList)
        rl_goods.adapter = goodsAdapter
    }
}
