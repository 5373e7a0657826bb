/*
 * Bottom dialog that shows a goods model and spec in two text views, with a close icon that
 * dismisses it.
 */
package com.calrifen.product.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.obnolia.common.dialog.CustomBottomDialog
import com.calrifen.product.R

/**
 * 商品详情
 */
class CustomGoodsDetailsDialog(activity: Activity) : CustomBottomDialog(activity) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_commission_details
    }

    lateinit var ivClose: ImageView

    lateinit var tvModel: TextView

    lateinit var tvSpec: TextView

    override fun initView() {
        ivClose = findViewById(R.id.ivClose)
        tvModel = findViewById(R.id.tvModel)
        tvSpec = findViewById(R.id.tvSpec)
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Writes into the views bound in initView. It must be called after initView has run, or the
     * lateinit access throws. Returns this so calls can be chained.
     */
    fun setData(model:String,spec:String):CustomGoodsDetailsDialog{
        tvModel.text=model
        tvSpec.text=spec

        return this
    }
}
