/*
 * Shows one order item from an AfterSaleApplyBean, parsed from the JSON in the CommonForm
 * parameter, and lets the user pick one of two after-sale service rows. initFormData must fill
 * afterSaleBean before initView and initListener read it. If there is no form data, the bean stays
 * null and the activity finishes. Each row serializes the bean back to JSON and opens the
 * after-sale screen through the app controller with request code 4097. A RESULT_OK reply from that
 * screen is passed up to this screen's caller.
 */
package com.calrifen.store.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.dialog.CustomGoodsDetailsDialog
import com.calrifen.product.plant.AfterSaleApplyBean
import com.calrifen.store.R

class SelectAfterSaleActivity : BaseActivity() {

    /**
     * Lazy, so the lookup runs only after the layout from getLayoutId is in place; the back icon
     * sits inside the included head layout.
     */
    private val leftImg by lazy { findViewById<View>(R.id.head_layout).findViewById<ImageView>(R.id.iv_top_left) }
    private var afterSaleBean: AfterSaleApplyBean? = null

    override fun initFormData() {
        super.initFormData()
        var form: CommonForm? = getParam() as CommonForm?
        if (form?.data != null) {
            afterSaleBean = BaseUtils.getGsonObject(form.data, AfterSaleApplyBean::class.java)
        } else {
            MLog.e("SelectAfterSaleActivity ：检查传递参数！！")
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_after_sale
    }

    override fun initView() {
        (findViewById<View>(R.id.head_layout).findViewById<View>(R.id.middle_view) as TextView).text = "选择服务类型"
        afterSaleBean?.let {
            // An orderState of 2 hides the return-goods row, leaving only the refund row.
            if(it.orderState == 2){
                findViewById<ConstraintLayout>(R.id.layout_return_goods).visibility = View.GONE
            }
            GlideUtils.showImageView(this, it.goodsUrl, findViewById(R.id.iv_goods))
            findViewById<TextView>(R.id.tv_goods_name).text = it.goodsName
            findViewById<TextView>(R.id.tv_goods_model).text = it.goodsModel
            // With empty specifications the model text turns grey and is disabled, which also
            // stops its click listener from firing, so the details dialog opens only when
            // specifications exist.
            if (BaseUtils.isEmptyStr(it.specifications)) {
                findViewById<TextView>(R.id.tv_goods_model).setTextColor(ContextCompat.getColor(this@SelectAfterSaleActivity, R.color.color_8c929a))
                findViewById<TextView>(R.id.tv_goods_model).isEnabled = false
                findViewById<TextView>(R.id.tv_goods_customized_label).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tv_goods_model).setTextColor(ContextCompat.getColor(this@SelectAfterSaleActivity, R.color.color_1692ff))
                findViewById<TextView>(R.id.tv_goods_model).isEnabled = true
                findViewById<TextView>(R.id.tv_goods_customized_label).visibility = View.VISIBLE
            }
            // Prefixes the price with the money_fu string resource.
            findViewById<TextView>(R.id.tv_goods_price).text = "${getString(R.string.money_fu)}${it.price}"
            findViewById<TextView>(R.id.tv_goods_count).text = "x${it.goodsNum}"
        }
    }

    override fun initListener() {
        leftImg.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_goods_model).setOnClickListener {
            afterSaleBean?.let {
                CustomGoodsDetailsDialog(this@SelectAfterSaleActivity).setData(it.goodsModel, it.specifications).show()
            }
        }
        findViewById<ConstraintLayout>(R.id.layout_refund).setOnClickListener {
            // The refund row passes 1 and the return-goods row passes 2. Both use request code
            // 4097, which onActivityResult checks.
            ControllerFactory.getAppController().goToAfterSale(BaseUtils.getGsonString(afterSaleBean), 1, 4097)
        }

        findViewById<ConstraintLayout>(R.id.layout_return_goods).setOnClickListener {
            ControllerFactory.getAppController().goToAfterSale(BaseUtils.getGsonString(afterSaleBean), 2, 4097)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results leave this screen open so the user can choose again.
        if(resultCode == RESULT_OK && requestCode == 4097){
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
