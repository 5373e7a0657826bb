/*
 * Shows one after-sale refund record and lets the user act on it. The refund id arrives as a page
 * parameter and is handed to the presenter, which loads the record asynchronously and calls back
 * into getRefundDetailSuccess; that stores it in refundDetail and runs initData. initData then
 * sets every view from the record and, for states that show a deadline, starts a one-second
 * CountDownTimer. When the timer ends, or an edit or re-apply screen returns under request code
 * 0x1001, the record is fetched again and initData runs over the same views. Click handlers read
 * refundDetail only after checking it is initialized, because the first load may still be pending.
 */
package com.calrifen.store.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.dialog.CustomGoodsDetailsDialog
import com.calrifen.product.plant.AfterSaleApplyBean
import com.calrifen.product.plant.refund.RefundDetail
import com.calrifen.store.R
import com.calrifen.store.iview.IRefundDetailView
import com.calrifen.store.presenter.RefundDetailPresenter

import kotlinx.android.synthetic.main.activity_refund_detail.*

import java.math.BigDecimal

/**
 * Acts as both the view the presenter calls back into and the single click listener for every
 * action button on the page.
 */
class RefundDetailActivity : BaseActivity(), IRefundDetailView, View.OnClickListener {

    /**
     * These lazy fields look up the goods row inside the included layout_goods_content container
     * on first use, not when the activity is built.
     */
    val iv_goods: ImageView by lazy { layout_goods_content.findViewById<ImageView>(R.id.iv_goods) }
    val tv_goods_name: TextView by lazy { layout_goods_content.findViewById<TextView>(R.id.tv_goods_name) }
    val tv_goods_model: TextView by lazy { layout_goods_content.findViewById<TextView>(R.id.tv_goods_model) }
    val tv_goods_customized_label: TextView by lazy { layout_goods_content.findViewById<TextView>(R.id.tv_goods_customized_label) }
    val tv_goods_price: TextView by lazy { layout_goods_content.findViewById<TextView>(R.id.tv_goods_price) }
    val tv_goods_count: TextView by lazy { layout_goods_content.findViewById<TextView>(R.id.tv_goods_count) }
    val presenter: RefundDetailPresenter by lazy { RefundDetailPresenter(this) }
    /**
     * Starts empty and is replaced by the page parameter in initListener, or by a new id that
     * comes back from a re-application.
     */
    var returnId: String = ""
    /**
     * Stays unset until the first successful load, so every reader checks isInitialized before
     * touching it.
     */
    lateinit var refundDetail : RefundDetail
    override fun getLayoutId(): Int = R.layout.activity_refund_detail

    override fun initView() {
        layout_head.findViewById<TextView>(R.id.middle_view).text = "退款详情"
        layout_head.findViewById<ImageView>(R.id.iv_top_left).setOnClickListener { onBackPressed() }
    }

    override fun initListener() {
        // If the parameter or its data is null, the safe call plus toString gives the text "null",
        // and that is still sent as the id.
        val dataForm = getParam() as CommonForm?
        returnId = dataForm?.data.toString()
        // Starts the first load before the listeners are attached; the result comes back through
        // getRefundDetailSuccess.
        presenter.getRefundDetail(returnId)
        tv_alter_apply.setOnClickListener(this)
        tv_cancel_apply.setOnClickListener(this)
        tv_again_apply.setOnClickListener(this)
        tv_copy.setOnClickListener(this)
        tv_submit_logistic_msg.setOnClickListener(this)
        tv_goods_model.setOnClickListener(this)
    }

    override fun getData() {
    }


    /**
     * Called for the first load and for every reload, so initData must set all views again each
     * time rather than only once.
     */
    override fun getRefundDetailSuccess(refundDetail: RefundDetail) {
        this.refundDetail = refundDetail
        initData()
    }

    /**
     * RESULT_OK tells the page that opened this one that the application was cancelled, and finish
     * closes it.
     */
    override fun getCancelRefundSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Stops pending ticks so they cannot write to views or reload the record after the page is
        // gone.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * 数据绑定
     */
    @SuppressLint("SetTextI18n")
    fun initData() {
        // Returns early when no record has loaded yet, which leaves every view as it was.
        if(!::refundDetail.isInitialized) {
            return
        }
        var leftDrawable = R.drawable.icon_order_time_wait
        var stateStr = ""
        var tipsStr = ""
        val haveTransport = refundDetail.haveTransport
        val returnType = refundDetail.returnType
        // Turns the numeric return type into the label used in the tips and the type line; any
        // value other than 1 or 2 gives an empty label.
        val returnType1 = when (returnType) {
            1 -> {
                "退款"
            }
            2 -> {
                "退款退货"
            }
            else -> {
                ""
            }
        }
        // Each known state sets the visibility of every option group, because a reload may move
        // the record from one state to another. A state outside 1 to 5 leaves the visibility from
        // the previous pass and shows empty state and tips text.
        when (refundDetail.returnState) {
            1 -> {//1等待商家处理
                leftDrawable = R.drawable.icon_order_time_wait
                stateStr = "等待商家处理"
                tipsStr = "您已成功发起${returnType1}申请，请耐心等待商家处理"
                tv_count_down.visibility = View.VISIBLE
                group_bottom_option.visibility = View.VISIBLE
                v_bottom_option.visibility = View.VISIBLE
                tv_again_apply.visibility = View.GONE
                group_write_logistics.visibility = View.GONE
                group_logistics.visibility = View.GONE
                group_refuse_reason.visibility = View.GONE
            }
            2 -> {//同意退货
                leftDrawable = R.drawable.icon_order_time_wait
                stateStr = "买家退货中"
                // Whether the buyer has already shipped picks the tip; a haveTransport value other
                // than 1 or 2 leaves the tip empty.
                when (haveTransport) {
                    1 -> {
                        tipsStr = "买家已退货，等待商家处理中"
                    }
                    2 -> {
                        tipsStr = "商家已同意，请在7天内完成发货信息填写，超时自动关闭"
                    }
                }
                tv_count_down.visibility = View.VISIBLE
                group_bottom_option.visibility = View.GONE
                v_bottom_option.visibility = View.GONE
                tv_again_apply.visibility = View.GONE
                group_refuse_reason.visibility = View.GONE
                // With no waybill number yet the entry form is shown; once one exists the
                // read-only logistics rows replace it.
                if (refundDetail.waybillNumber.isNullOrEmpty()) {
                    group_write_logistics.visibility = View.VISIBLE
                    group_logistics.visibility = View.GONE
                } else {
                    group_write_logistics.visibility = View.GONE
                    group_logistics.visibility = View.VISIBLE
                }
            }
            3 -> {//3退款中
                leftDrawable = R.drawable.icon_order_time_wait
                stateStr = "退款中"
                tipsStr = "您的${returnType1}申请已被受理，银行正在退款中！"
                tv_count_down.visibility = View.GONE
                group_bottom_option.visibility = View.GONE
                v_bottom_option.visibility = View.GONE
                tv_again_apply.visibility = View.GONE
                group_write_logistics.visibility = View.GONE
                group_logistics.visibility = View.GONE
                group_refuse_reason.visibility = View.GONE
            }
            4 -> {//完成
                leftDrawable = R.drawable.icon_order_complete
                stateStr = "退货成功"
                tipsStr = "您的${returnType1}已完成，退款资金已原路退回！"
                tv_count_down.visibility = View.GONE
                group_bottom_option.visibility = View.GONE
                v_bottom_option.visibility = View.GONE
                tv_again_apply.visibility = View.GONE
                group_write_logistics.visibility = View.GONE
                group_logistics.visibility = View.VISIBLE
                group_refuse_reason.visibility = View.GONE
            }
            5 -> {//拒绝
                leftDrawable = R.drawable.icon_order_close
                stateStr = "已拒绝"
                tipsStr = "您的${returnType1}申请已拒绝！"
                tv_count_down.visibility = View.GONE
                group_bottom_option.visibility = View.GONE
                // Only the refused state shows both the re-apply button and the refusal reason.
                tv_again_apply.visibility = View.VISIBLE
                v_bottom_option.visibility = View.VISIBLE
                group_write_logistics.visibility = View.GONE
                group_logistics.visibility = View.GONE
                group_refuse_reason.visibility = View.VISIBLE
            }
        }
        tv_state.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, leftDrawable),
                null,
                null,
                null
        )
        tv_state.text = stateStr
        tv_tips.text = tipsStr
        // The countdown runs only in states 1 and 2, the states that show its view. In the other
        // states any running timer is cancelled, so a reload into a later state stops the old
        // ticks.
        if (tv_count_down.visibility == View.VISIBLE) {
            countDown()
        } else {
            timer?.cancel()
        }
        // Glide refuses to start a load for an activity that has been destroyed, and a reload can
        // finish after the page has closed.
        if (!isDestroyed) {
            GlideUtils.showImageView(this, refundDetail.goodsUrl, iv_goods)
        }
        tv_goods_name.text = refundDetail.goodsName
        tv_goods_model.text = refundDetail.goodsModel
        //显示型号还是规格
        if (refundDetail.orderType != 1) {//规格
            tv_goods_model.text = refundDetail.goodsModel
            tv_goods_model.setTextColor(Color.parseColor("#1692ff"))
        } else {//型号
            tv_goods_model.text = "型号：" + refundDetail.goodsSpec
            tv_goods_model.setTextColor(Color.parseColor("#8C929A"))
        }
        // The customized label is shown only for order type 2.
        tv_goods_customized_label.visibility = if (refundDetail.orderType != 2) View.GONE else View.VISIBLE
        tv_goods_price.text = getResString(R.string.money_fu) + refundDetail.goodsPrice
        tv_goods_count.text = "x" + refundDetail.goodsCount
        tv_after_sale_type.text = "申请类型： $returnType1"
        tv_after_sale_reason.text = "申请原因： " + refundDetail.reasonDescription
        tv_order_num.text = "订单编号： " + refundDetail.orderMainId
        tv_return_num.text = "退款编号： " + refundDetail.returnId
        tv_explain.text = "问题描述： " + refundDetail.problemDescription
        tv_logistics_num.text = "物流单号:" + refundDetail.waybillNumber
        tv_logistics_name.text = "物流名称:" + refundDetail.transportCompany//物流名称
        tv_refuse_reason.text = refundDetail.refuseReason
        tvReturnPrice.text = "¥" + refundDetail.returnPrice
        val certificates = refundDetail.certificate
        // The elvis operator binds before the comparison, so a null certificate list counts as
        // zero and hides the group.
        group_voucher.visibility = if (certificates?.size ?: 0 > 0) View.VISIBLE else View.GONE
        // Only the first five certificates have image slots; indices from 5 upward match no branch
        // and are not shown.
        refundDetail.certificate?.forEachIndexed { index, certificateResultBean ->
            when(index){
                0->{
                    ivVoucher1.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_round6)
                    GlideUtils.showImageViewFit(this, certificateResultBean.imgUrl, ivVoucher1)
                }
                1->{
                    ivVoucher2.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_round6)
                    GlideUtils.showImageViewFit(this, certificateResultBean.imgUrl, ivVoucher2)
                }
                2->{
                    ivVoucher3.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_round6)
                    GlideUtils.showImageViewFit(this, certificateResultBean.imgUrl, ivVoucher3)
                }
                3->{
                    ivVoucher4.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_round6)
                    GlideUtils.showImageViewFit(this, certificateResultBean.imgUrl, ivVoucher4)
                }
                4->{
                    ivVoucher5.background = ContextCompat.getDrawable(this, R.drawable.bg_gray_round6)
                    GlideUtils.showImageViewFit(this, certificateResultBean.imgUrl, ivVoucher5)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x1001 is the request code both after-sale launches below pass in, and only a successful
        // return triggers a reload.
        if (requestCode == 0x1001 && resultCode == Activity.RESULT_OK) {//重新申请
            // When the other screen returns a different non-null id, this page adopts it and sets
            // result code 666 with that intent, so whoever opened this page gets the new id when
            // it closes.
            if (returnId != data?.getStringExtra("returnId")&&data?.getStringExtra("returnId")!=null) {
                returnId = data.getStringExtra("returnId")!!
                setResult(666,data)
            }
            // The reload runs with the old or the new id, and its callback runs initData again.
            presenter.getRefundDetail(returnId)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Copies the current application into an AfterSaleApplyBean, including its id, type,
            // reasons and certificates, so the edit screen can be filled in. The bean is passed as
            // a Gson string with request code 0x1001.
            R.id.tv_alter_apply -> {//修改申请
                if (!::refundDetail.isInitialized) {
                    return
                }
                val afterSale = AfterSaleApplyBean()
                afterSale.apply {
                    goodsUrl = refundDetail.goodsUrl
                    goodsName = refundDetail.goodsName
                    // Order type 1 sends the spec and type 2 sends the model, matching the text
                    // initData shows; type 2 also sends the specifications.
                    goodsModel = when (refundDetail.orderType) {
                        1 -> refundDetail.goodsSpec
                        2 -> refundDetail.goodsModel
                        else -> ""
                    }
                    if (refundDetail.orderType == 2) {
                        specifications = refundDetail.specifications
                    }
                    goodsNum = refundDetail.goodsCount
                    // BigDecimal parses the price string and throws NumberFormatException if the
                    // text is not numeric.
                    price =  BigDecimal(refundDetail.goodsPrice)
                    followId = refundDetail.followId
                    returnId = refundDetail.returnId
                    type = refundDetail.returnType
                    reasonId = refundDetail.reasonId
                    reasonDescription = refundDetail.reasonDescription
                    problemDescription = refundDetail.problemDescription
                    reasonType = refundDetail.reasonType
                    maxReturnPrice = refundDetail.maxReturnPrice
                    orderState = refundDetail.orderState
                    // Each certificate becomes an UploadB holding only its id and image url.
                    refundDetail.certificate.forEach {
                        certificate.add(UploadB().apply {
                            id = it.id
                            url = it.imgUrl
                        })
                    }
                }
                ControllerFactory.getAppController().goToAfterSale(BaseUtils.getGsonString(afterSale), refundDetail.returnType, 0x1001)
            }
            // The cancel request is sent only from the dialog's confirm button; the left button
            // does nothing but close the dialog.
            R.id.tv_cancel_apply -> {//取消申请
                CustomDialog.Builder(this)
                        .isShowTitle(false)
                        .setContent("是否取消申请退款退货？")
                        .setLeftTextAndListener("取消") {

                        }
                        .setRightTextAndListener("确定") {
                            presenter.cancelRefund(returnId)
                        }
                        .show()
            }
            // Re-applying builds a smaller bean with no previous id, reasons or certificates, so a
            // new application starts from the goods data alone.
            R.id.tv_again_apply -> {//重新申请
                if (!::refundDetail.isInitialized) {
                    return
                }
                val afterSale = AfterSaleApplyBean()
                afterSale.apply {
                    goodsUrl = refundDetail.goodsUrl
                    goodsName = refundDetail.goodsName
                    goodsModel = when (refundDetail.orderType) {
                        1 -> refundDetail.goodsSpec
                        2 -> refundDetail.goodsModel
                        else -> " "
                    }
                    if (refundDetail.orderType == 2) {
                        specifications = refundDetail.specifications
                    }
                    goodsNum = refundDetail.goodsCount
                    price = BigDecimal(refundDetail.goodsPrice)
                    followId = refundDetail.followId
                    orderState = refundDetail.orderState
                    maxReturnPrice = refundDetail.maxReturnPrice
                }
                // For order state 2 the after-sale form opens directly with type 1 and request
                // 0x1001. Any other state goes to the screen for choosing an after-sale type,
                // which is launched without a request code.
                if (refundDetail.orderState == 2) {//前往售后申请
                    ControllerFactory.getAppController().goToAfterSale(BaseUtils.getGsonString(afterSale), 1,0x1001)
                } else {//前往选择售后申请
                    ControllerFactory.getAppController().goToSelectAfterSale(BaseUtils.getGsonString(afterSale))
                }
            }
            R.id.tv_copy -> {//复制
                if (!::refundDetail.isInitialized) {
                    return
                }
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the main order number, not the refund number.
                val mClipData = ClipData.newPlainText("Label", refundDetail.orderMainId)
                cm.setPrimaryClip(mClipData)
                showToast("复制成功")
            }
            R.id.tv_submit_logistic_msg -> {//提交物流信息
                // The input check runs before the loaded-record check, so empty fields show a
                // toast even when nothing has loaded yet.
                if (et_logistics_num.text.toString().isEmpty() || et_logistics_name.text.toString().isEmpty()) {
                    showToast("物流信息不能为空")
                    return
                }
                if (!::refundDetail.isInitialized) {
                    return
                }
                // Sends the company name before the waybill number, in the order addTransport
                // takes them.
                presenter.addTransport(refundDetail.returnId, et_logistics_name.text.toString(), et_logistics_num.text.toString())
            }
            R.id.tv_goods_model -> {
                if (!::refundDetail.isInitialized) {
                    return
                }
                // The dialog opens only for order type 2, even though the model text is clickable
                // for every order type.
                if (refundDetail.orderType == 2) {//定制商品
                    CustomGoodsDetailsDialog(this)
                            .setData(refundDetail.goodsModel, refundDetail.specifications)
                            .show()
                }
            }
        }
    }

    /**
     * 计时器
     */
    private var timer: CountDownTimer? = null

    /**
     * 退款计时
     */
    private fun countDown() {
        // Both times are in milliseconds, which is what CountDownTimer takes. A deadline at or
        // before now leaves timer null and starts nothing.
        val countTime = refundDetail.loseEfficacyTime - refundDetail.now
        // Cancelling and clearing the old timer first keeps repeated initData calls from running
        // two timers on the same view.
        timer?.cancel()
        timer = null
        if (countTime <= 0) {
            return
        }
        timer = object : CountDownTimer(countTime, 1000) {
            override fun onFinish() {
                // When the deadline passes, the record is fetched again so the page can move to
                // the state the server now reports.
                presenter.getRefundDetail(returnId)
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The remaining milliseconds are turned into whole seconds before formatting.
                val builder = SpannableStringBuilder(
                        formatLongToTimeStr(millisUntilFinished / 1000))
                // The first span colours the opening characters grey and the second colours from
                // index 2 to the end red; the two ranges overlap by one character.
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#ff8c929a")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.RED), 2, formatLongToTimeStr(millisUntilFinished / 1000).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_count_down.text = builder
            }
        }
        timer?.start()
    }

    /**
     * 格式化时间转化为 *天*小时*分 格式
     */
    fun formatLongToTimeStr(l: Long): String {
        // Seconds are split into days, hours and minutes, and leftover seconds are dropped. For
        // example, 90061 gives 1501 minutes, then 25 hours and 1 minute, then 1 day and 1 hour, so
        // the text reads 1 day, 1 hour, 1 minute.
        var day = 0
        var hour = 0
        var minute = 0
        val second = l.toInt()
        if (second >= 60) {
            minute = second / 60
            val second = second % 60
        }
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }
        if (hour >= 24) {
            day = hour / 24
            hour %= 24
        }
        var strtime = ""
        // A minute value of zero is raised to one, so anything under a minute still reads as one
        // minute. For example, 86430 seconds gives 1 day, 0 hours, 0 minutes, and both rules below
        // raise that to 1 day, 1 hour, 1 minute.
        if (minute == 0) {//最小为一分钟
            minute++
        }
        // Only when at least one day remains does a zero hour become one; with no days, hours may
        // stay at zero.
        if (day != 0 && hour == 0) {//超过一天且小时为0时，多算一个小时
            hour++
        }
        strtime += "还剩"
        // The day part appears only when at least one day remains, while hours and minutes are
        // always written.
        if (day != 0) {
            strtime += day.toString() + "天"
        }
        strtime += hour.toString() + "小时" + minute + "分"
        return strtime
    }
}
