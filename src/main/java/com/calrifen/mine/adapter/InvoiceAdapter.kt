/*
 * Fills invoice rows through BaseQuickAdapter with the title, price, type label, shop name and
 * time; taps on the order detail view reach the host as child clicks.
 */
package com.calrifen.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.mine.R
import com.calrifen.product.plant.InvoiceBean

class InvoiceAdapter : BaseQuickAdapter<InvoiceBean, BaseViewHolder>(R.layout.adapter_invoice_item) {
    override fun convert(helper: BaseViewHolder, item: InvoiceBean) {
        // Builds the label from pieces: way 1 or 2 and kind 1 or 2 each add one word, and other
        // values add nothing. So way 1 with kind 2 gives 增值税电子普通发票.
        var type = "增值税"
        if (item.way == 1) {
            type += "电子"
        } else if (item.way == 2) {
            type += "纸质"
        }
        if (item.kind == 1) {
            type += "专用"
        } else if (item.kind == 2) {
            type += "普通"
        }
        type += "发票"
        helper
                .setText(R.id.tv_invoice_title, item.title)
                .setText(R.id.tv_invoice_price, mContext.getString(R.string.money_fu) + item.price)
                .setText(R.id.tv_invoice_flag, type)
                .setText(R.id.tv_shop_name, item.shopName)
                .setText(R.id.tv_invoice_time, item.time)
                .addOnClickListener(R.id.tv_order_detail)
    }


}
