/*
 * Builds an update prompt from a layout, fills its description from a version model and offers an
 * optional forced mode. Each setter returns the dialog so calls can be chained before showing.
 * Views are looked up lazily, after init has set the content view.
 */
package com.obnolia.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.obnolia.common.R
import com.obnolia.common.base.model.VersionModel

/**
 * 功能：版本更新弹窗
 */
class UpdateDialog(mContext: Context) :
    Dialog(mContext, R.style.CustomDialog) {

    val tvVersion by lazy { findViewById<TextView>(R.id.tvVersion) }
    val tvContent by lazy { findViewById<TextView>(R.id.tvContent) } //描述
    val tvUpdate by lazy { findViewById<TextView>(R.id.tvUpdate) }
    val tvNext by lazy { findViewById<TextView>(R.id.tvNext) }
    val ivClose by lazy { findViewById<ImageView>(R.id.ivClose) }

    init {
        setContentView(R.layout.dialog_update)
        initView()
    }

    private fun initView() {
        tvNext.setOnClickListener {
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun setData(data: VersionModel): UpdateDialog{
        tvContent.text = data.description

        return this
    }

    /**
     * Only switches forced mode on; passing false leaves earlier settings as they are. With back,
     * outside touch and both exits disabled, the update button's listener is the only user path
     * that closes the dialog.
     */
    fun isMust(must: Boolean): UpdateDialog {
        if (must) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            tvNext.visibility = View.INVISIBLE
            ivClose.visibility = View.INVISIBLE
            tvNext.setEnabled(false)
            ivClose.isEnabled = false
        }
        return this
    }

    fun setOnUpdateClickListener(block: () -> Unit) : UpdateDialog{
        tvUpdate.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            block()
            dismiss()
        }
        return this
    }

}
