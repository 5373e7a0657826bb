/*
 * Shows each brand as a single image that Glide loads from imageUrl into iv_brand, with no text,
 * placeholder or click handling set here.
 */
package com.calrifen.store.adpater

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.BrandBean
import com.calrifen.store.R

class StoreSelectedBrandAdapter(recommendData:List<BrandBean>) : BaseQuickAdapter<BrandBean,BaseViewHolder>(R.layout.adapter_store_selected_brand,recommendData) {
    override fun convert(helper: BaseViewHolder, item: BrandBean) {
        val ivBrand = helper.getView<ImageView>(R.id.iv_brand)
        Glide.with(mContext)
            .load(item.imageUrl)
            .into(ivBrand)
    }
}
