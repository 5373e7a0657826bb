/*
 * Shows brand search results by passing each brand name, the current search text and a highlight
 * color to SpannableStringUtils.getHighLightKeyWord, then displaying the styled text it returns.
 */
package com.calrifen.store.adpater

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.SpannableStringUtils
import com.calrifen.product.plant.BrandBean
import com.calrifen.store.R

class SearchBrandHallAdapter : BaseQuickAdapter<BrandBean, BaseViewHolder>(R.layout.adapter_search_brand_hall) {
    /**
     * Read only in convert, so a new value reaches rows only as they are bound again.
     */
    private var searchText = ""

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    override fun convert(helper: BaseViewHolder, item: BrandBean) {
        val spannable = SpannableStringUtils.getHighLightKeyWord(ContextCompat.getColor(mContext,R.color.color_1692ff),item.brandName,searchText)
        helper.setText(R.id.tv_brand_name,spannable)
    }
}
