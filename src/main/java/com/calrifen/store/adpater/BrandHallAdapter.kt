/*
 * Binds brand rows, each showing a logo, a brand name and an index-letter header above the row.
 */
package com.calrifen.store.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.PinYinStringHelper
import com.calrifen.product.plant.BrandBean
import com.calrifen.store.R

class BrandHallAdapter : BaseQuickAdapter<BrandBean, BaseViewHolder>(R.layout.adapter_brand_hall) {
    override fun convert(helper: BaseViewHolder, item: BrandBean) {
        val ivBrand = helper.getView<ImageView>(R.id.iv_brand)
        val tvFirstWord = helper.getView<TextView>(R.id.tv_first_word)
        GlideUtils.loadImageView(mContext, item.imageUrl, ivBrand)
        helper.setText(R.id.tv_brand_name, item.brandName)
        // The first row always shows a header letter, computed by PinYinStringHelper from the
        // trimmed brand name, whether or not its letter field is set.
        if (helper.layoutPosition == 0) {
            tvFirstWord.visibility = View.VISIBLE
            tvFirstWord.text = PinYinStringHelper.getAlpha(item.brandName.trim())
        } else {
            // Later rows show their own letter field when it is non-empty. An empty letter keeps
            // the header's space as INVISIBLE rather than GONE, so the "#" placeholder set here is
            // never seen.
            if (TextUtils.isEmpty(item.letter)) {
                tvFirstWord.visibility = View.INVISIBLE
                tvFirstWord.text = "#"
            } else {
                tvFirstWord.visibility = View.VISIBLE
                tvFirstWord.text = item.letter
            }
        }
    }
}
