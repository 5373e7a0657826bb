/*
 * Shows saved invoice titles with the title name, taxpayer code and a type label, and reports taps
 * on the edit button as child clicks.
 */
package com.calrifen.store.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.InvoiceTitleBean
import com.calrifen.store.R

class SelectInvoiceTitleAdapter :
    BaseQuickAdapter<InvoiceTitleBean, BaseViewHolder>(R.layout.adapter_select_invoice_title_item) {
    override fun convert(helper: BaseViewHolder, item: InvoiceTitleBean) {
        // Type 1 gets the first label and any other value gets the second. The setGone flag means
        // visible, so the default tag shows only for the default title and the tax number only
        // when it is present.
        helper.setText(R.id.tv_invoice_title_name, item.title)
            .setText(R.id.tv_tax_num, item.taxpayerCode)
            .setText(
                R.id.tv_invoice_type,
                if (item.type == 1) "个人抬头" else "企业抬头"
            )
            .setGone(R.id.tv_invoice_default_tag, item.isDefault)
            .setGone(R.id.tv_tax_num, !BaseUtils.isEmptyStr(item.taxpayerCode))
            .addOnClickListener(R.id.tv_invoice_edit)
    }
}
