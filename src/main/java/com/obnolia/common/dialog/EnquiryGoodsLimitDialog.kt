/*
 * Shows a non-cancelable dialog whose content and mark texts are set through chained setters. The
 * sure button always dismisses it, and a listener set later can add a callback that runs after
 * dismissal.
 */
package com.obnolia.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.obnolia.common.R

/**
 * 功能：开通询价组件弹框
 */
class EnquiryGoodsLimitDialog(context: Context) : Dialog(context, R.style.dialogstyle) {


    init {
        setContentView(R.layout.dialog_add_enquiry_goods_limit)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
        }
    }


    fun setContentText(content: String): EnquiryGoodsLimitDialog {
        findViewById<TextView>(R.id.tv_content).text = content
        return this
    }

    fun setMarkText(mark: String): EnquiryGoodsLimitDialog {
        findViewById<TextView>(R.id.tv_mark).text = mark
        return this
    }


    /**
     * 设置点击事件
     */
    fun setClickSureListener(click: () -> Unit): EnquiryGoodsLimitDialog {
        // This replaces the listener set in init, so dismiss has to be called again here.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
            click()
        }
        return this
    }

}
