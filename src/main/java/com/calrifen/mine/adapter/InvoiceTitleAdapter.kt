/*
 * Lists invoice titles with BaseQuickAdapter and can switch every row into a checkbox selection
 * mode. Each checked state is kept on its InvoiceTitleBean, so it outlives view recycling, and
 * each change is reported through itemCheckListener.
 */
package com.calrifen.mine.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.BaseUtils
import com.calrifen.mine.R
import com.calrifen.product.plant.InvoiceTitleBean

class InvoiceTitleAdapter : BaseQuickAdapter<InvoiceTitleBean, BaseViewHolder>(R.layout.adapter_invoice_title_item) {

    private var isShowCheckBox = false

    /**
     * Must be set before any checkbox is toggled, because the change callback reads it and an
     * unset lateinit throws.
     */
    private lateinit var listener: itemCheckListener

    interface itemCheckListener {
        fun onCheck()
    }

    fun setOnItemCheckListener(listener: itemCheckListener) {
        this.listener = listener
    }

    /**
     * notifyDataSetChanged rebinds every row, so all checkboxes appear or hide together.
     */
    fun setIsShowCheckBox(isShowCheckBox: Boolean) {
        this.isShowCheckBox = isShowCheckBox
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: InvoiceTitleBean) {
        val isNotEmpty = !BaseUtils.isEmptyStr(item.taxpayerCode)

        // setGone shows a view only when its flag is true: the default tag for default titles, the
        // checkbox in selection mode, and the tax number when it is non-empty.
        helper.setText(R.id.tv_invoice_title_name, item.title)
                .setText(R.id.tv_tax_num, item.taxpayerCode)
                .setText(R.id.tv_invoice_type, if (item.type == 1) "个人抬头" else "企业抬头")
                .setGone(R.id.tv_invoice_default_tag, item.isDefault)
                .setGone(R.id.checkbox, isShowCheckBox)
                .setGone(R.id.tv_tax_num, isNotEmpty)
                .addOnClickListener(R.id.tv_invoice_edit)


        val checkBox = helper.getView<CheckBox>(R.id.checkbox)

        // 复用的 CheckBox 上仍挂着上一项的监听，先移除再设置选中状态
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isChecked
        // onCheck carries no arguments, so the receiver must read the checked beans from the data
        // itself.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            listener.onCheck()
        }
    }
}
