/*
 * Shows one enquiry's details in one of two views, chosen by the `state` value in the launch
 * parameter: state 1 loads the supplier view and any other value loads the purchase view.
 * `EnquiryDetailsPresenter` fetches the data and calls back `onEnquirySupplierDetails` or
 * `onEnquiryPurchaseDetails`. Each callback stores the response in `detailsReps`, sets the
 * state-specific views, and then fills the shared fields through `bindCommonViews`. Click handlers
 * read `detailsReps`, so they do nothing until the first response arrives. Publishing a quote or
 * closing the enquiry sets `isEditEnquiry`, so going back returns RESULT_OK to the caller.
 */
package com.calrifen.store.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.dialog.EnquiryGoodsLimitDialog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DateTimeUtils
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.EnquiryDetailsReps
import com.calrifen.store.R
import com.calrifen.store.adpater.AnnexFilesAdapter
import com.calrifen.store.presenter.EnquiryDetailsPresenter
import com.calrifen.store.presenter.IEnquiryDetailsView
import kotlinx.android.synthetic.main.activity_enquiry_details.*

class EnquiryDetailsActivity : BaseActivity(), IEnquiryDetailsView {
    // Enquiry id taken from the `CommonForm` launch parameter's `data`. It is lazy, so it is read
    // once on first use, and it is null when there is no parameter.
    private val mEnquiryId: String? by lazy {
        (getParam() as CommonForm?)?.data
    }
    // Chooses the detail request. Exactly 1 means the supplier view; null or any other value means
    // the purchase view.
    private val state: Int? by lazy {
        (getParam() as CommonForm?)?.state
    }

    private val annexAdapter: AnnexFilesAdapter by lazy { AnnexFilesAdapter() }
    private val mPresenter: EnquiryDetailsPresenter by lazy { EnquiryDetailsPresenter(this) }

    // Becomes true only after a quote is published (request 666) or the enquiry is closed.
    // `onBackPressed` reads it to decide whether to report RESULT_OK.
    private var isEditEnquiry: Boolean = false
    // Latest presenter response. It stays null until a callback runs, and every `let` block below
    // is skipped while it is null.
    private var detailsReps: EnquiryDetailsReps? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_enquiry_details
    }

    override fun initView() {
        setTitle(getString(R.string.txt_enquiry_details))
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            onBackPressed()
        })
        // Attachment files are laid out in a five-column grid.
        rl_file.layoutManager = GridLayoutManager(this, 5)
        rl_file.adapter = annexAdapter

        // A request is made only when both the id and the state are present. Otherwise the screen
        // stays empty and only a toast is shown.
        if (!BaseUtils.isEmptyStr(mEnquiryId) && !BaseUtils.isEmptyObj(state)) {
            // The same state-to-request rule is repeated in `onActivityResult`, so the two places
            // must be changed together.
            if (state == null || state != 1) {
                mPresenter.getEnquiryPurchaseDetails(mEnquiryId!!)
            } else {
                mPresenter.getEnquirySupplierDetails(mEnquiryId!!)
            }
        } else {
            showToast("询价单不存在")
        }

    }

    override fun initListener() {
        tv_look_up_quote_details.setOnClickListener {
            detailsReps?.let {
                // Opening quote details needs `deptQuote` to be true and then the permission
                // check. Both the check and the navigation use `quoteID` converted to a string.
                if (it.deptQuote) {
                    CheckPermission.checkPermission(this@EnquiryDetailsActivity, 5,3, it.quoteID.toString()) {
                        ControllerFactory.getAppController().goToQuotedPriceInfoActivity(detailsReps?.quoteID.toString())
                    }
                } else {
                    showToast("该账号没有权限")
                }
            }
        }
        tv_look_up_quote.setOnClickListener {
            detailsReps?.let {
                // A count of zero or less opens a one-button notice dialog instead of going to the
                // quote list.
                if (it.quotedPriceCount <= 0) {
                    CustomDialog.Builder(this)
                        .isShowTitle(false)
                        .isShowOnlyOneBtn(true)
                        .setOnlyBtnColor(ContextCompat.getColor(this, R.color.color_018bfb))
                        .setContent("当前询价单没有收到报价")
                        .setOnlyOneBtnTextAndListener(
                            getResString(R.string.txt_sure),
                            CustomDialog.OnClickButtonListener { })
                        .show()
                } else {
                    CheckPermission.checkPermission(
                        this@EnquiryDetailsActivity,
                        3,
                        3,
                        it.quoteID.toString()
                    ) { ControllerFactory.getAppController().goToInquiryQuotedPriceListActivity(mEnquiryId) }
                }
            }
        }
        tv_enquiry_goods_more.setOnClickListener {
            detailsReps?.let {
                // With more than 20 products, a dialog pointing to the browser is shown. Otherwise
                // the whole response is serialised with Gson into the form's `data`, so the goods
                // list screen must parse the same `EnquiryDetailsReps` shape.
                if (it.productList.size > 20) {
                    EnquiryGoodsLimitDialog(this@EnquiryDetailsActivity)
                        .setContentText("物品项过多，避免操作错误请在电脑浏览器打开示例网站")
                        .setMarkText("www.shop.example")
                        .show()
                } else {
                    val form = CommonForm().apply {
                        data = Gson().toJson(detailsReps)
                    }
                    goTo(EnquiryGoodsListActivity::class.java, form)
                }
            }
        }
    }

    // Without an edit, the activity finishes without setting a result.
    override fun onBackPressed() {
        if (isEditEnquiry) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the request code that `toQuote` passes to `goToPublishQuote`. After a successful
        // publish, the countdown group is hidden before the reload, and the reload's callback may
        // show it again.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            isEditEnquiry = true
            group_enquiry_state_quoting.visibility = View.GONE
            if (state == null || state != 1) {
                mPresenter.getEnquiryPurchaseDetails(mEnquiryId!!)
            } else {
                mPresenter.getEnquirySupplierDetails(mEnquiryId!!)
            }
        }
    }

    override fun onEnquirySupplierDetails(resp: EnquiryDetailsReps) {
        detailsReps = resp
        // `inquirerPublicInfo` 3 masks the email and phone with fixed text, 1 shows the contacts,
        // and 2 depends on `quoteState`: 1 masks, 2 shows. Any other value leaves these views as
        // they are.
        when (resp.inquirerPublicInfo) {
            3 -> {
                tv_contact_email.text = "不公开"
                tv_contract_tel.text = "不公开"
                tv_contact_email.setTextColor(ContextCompat.getColor(this, R.color.color_fe7f37))
                tv_contract_tel.setTextColor(ContextCompat.getColor(this, R.color.color_fe7f37))
            }
            2 -> {
                when (resp.quoteState) {
                    1 -> {
                        tv_contact_email.text = "报价后公开"
                        tv_contract_tel.text = "报价后公开"
                        tv_contact_email.setTextColor(ContextCompat.getColor(this, R.color.color_fe7f37))
                        tv_contract_tel.setTextColor(ContextCompat.getColor(this, R.color.color_fe7f37))
                    }
                    2 -> {
                        showContractInformation()
                    }
                }
            }
            1 -> showContractInformation()
        }
        // For admins, the contacts are shown whatever the rule above chose, because
        // `showContractInformation` rewrites both the text and the colour.
        if (resp.isAdmin) {
            showContractInformation()
        }

        // `quoteState` 1 shows the countdown and a bottom action. Any other value shows the quoted
        // group and hides the bottom bar.
        if (resp.quoteState == 1) {
            val currentTime = DateTimeUtils.format(resp.timestamp, "yyyy-MM-dd HH:mm:ss")
            group_enquiry_state_quoting.visibility = View.VISIBLE
            // The timestamp is formatted with the same pattern as `deadline` so that `getTimeGap`
            // can compare them. `abs` means a passed deadline still shows positive numbers.
            val timeGap = DateTimeUtils.getTimeGap(currentTime, resp.deadline)
            val diffTime = Math.abs(timeGap)
            // The divisors treat the gap as milliseconds. For example, 90,061,000 gives 1 day,
            // leaving 3,661,000 for 1 hour, leaving 61,000 for 1 minute; the spare second is
            // dropped.
            val diffDay = (diffTime / (1000 * 60 * 60 * 24))
            val diffHour = (diffTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60))
            val diffMinute = (diffTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60))
            tv_enquiry_state_quoting_day.text = diffDay.toString()
            tv_enquiry_state_quoting_hour.text = diffHour.toString()
            tv_enquiry_state_quoting_minute.text = diffMinute.toString()

            // When `identity` is true, the button becomes revoke and the contacts are shown.
            // Otherwise the button becomes submit quote.
            if (resp.identity) {
                val content = getResString(R.string.txt_revoke_quote_price)
                setBottomButtonListener(content)
                showContractInformation()
                bindCommonViews(resp)
            } else {
                val content = getResString(R.string.txt_submit_quote)
                setBottomButtonListener(content)
            }
        } else {
            group_enquiry_state_quoted.visibility = View.VISIBLE
            group_bottom_option.visibility = View.GONE
        }
        bindCommonViews(resp)
    }

    @SuppressLint("SetTextI18n")
    override fun onEnquiryPurchaseDetails(resp: EnquiryDetailsReps) {
        detailsReps = resp
        // `enquiryState` 3 shows the countdown with revoke, 4 shows the ended state with view
        // quotes, and 5 shows closed and hides the bottom bar. Other values keep the layout
        // defaults.
        when (resp.enquiryState) {
            3 -> {
                group_enquiry_state_quoting.visibility = View.VISIBLE
                val currentTime =
                    DateTimeUtils.format(resp.timestamp, "yyyy-MM-dd HH:mm:ss")
                val timeGap = DateTimeUtils.getTimeGap(currentTime, resp.deadline)
                val diffTime = Math.abs(timeGap)
                val diffDay = (diffTime / (1000 * 60 * 60 * 24))
                val diffHour = (diffTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60))
                val diffMinute =
                    (diffTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60))
                tv_enquiry_state_quoting_day.text = diffDay.toString()
                tv_enquiry_state_quoting_hour.text = diffHour.toString()
                tv_enquiry_state_quoting_minute.text = diffMinute.toString()
                val content = getResString(R.string.txt_revoke_quote_price)
                setBottomButtonListener(content)
            }
            4 -> {
                group_enquiry_state_end.visibility = View.VISIBLE
                cl_enquiry_state.setBackgroundResource(R.drawable.shape_f1f3f4_round_4)
                val content = getResString(R.string.txt_look_up_quote)
                setBottomButtonListener(content)
            }
            5 -> {
                cl_enquiry_state.setBackgroundResource(R.drawable.shape_f1f3f4_round_4)
                tv_enquiry_state_close.visibility = View.VISIBLE
                group_bottom_option.visibility = View.GONE
            }
        }
        // The purchase view always shows the contacts. The email group is hidden when the email is
        // empty, and otherwise the email text is set again.
        showContractInformation()
        if (BaseUtils.isEmptyStr(resp.inquirerEmail)) {
            group_contact_email.visibility = View.GONE
        } else {
            tv_contact_email.text = resp.inquirerEmail
        }
        bindCommonViews(resp)
    }

    // Updates the views locally after a close instead of reloading. It also marks the screen as
    // edited, so the caller receives RESULT_OK.
    override fun onEnquiryCloseSuccess() {
        tv_enquiry_state_close.visibility = View.VISIBLE
        group_enquiry_state_quoting.visibility = View.GONE
        group_bottom_option.visibility = View.GONE
        isEditEnquiry = true
    }

    // The button label also selects the action. On click, the label is compared with the three
    // resource strings, so those strings must stay distinct, and a label that matches none of them
    // does nothing.
    private fun setBottomButtonListener(content: String) {
        tv_publish.text = content
        tv_publish.setOnClickListener {
            when (content) {
                getResString(R.string.txt_submit_quote) -> {
                    // 提交报价
                    toQuote()
                }
                getResString(R.string.txt_revoke_quote_price) -> {
                    // 撤销询价
                    cancelEnquiry()
                }
                getResString(R.string.txt_look_up_quote) -> {
                    // 查看报价
                    toLookQuote()
                }
            }
        }
    }

    // Follows the same rule as the `tv_look_up_quote` listener: no quotes shows a notice, and
    // otherwise the permission check opens the quote list for this enquiry.
    private fun toLookQuote() {
        detailsReps?.let {
            if (it.quotedPriceCount <= 0) {
                CustomDialog.Builder(this)
                    .isShowTitle(false)
                    .setContent("当前询价单没有收到报价")
                    .setOnlyBtnColor(ContextCompat.getColor(this, R.color.color_018bfb))
                    .isShowOnlyOneBtn(true)
                    .setOnlyOneBtnTextAndListener(
                        getResString(R.string.txt_sure),
                        CustomDialog.OnClickButtonListener { })
                    .show()
            } else {
                CheckPermission.checkPermission(
                    this@EnquiryDetailsActivity,
                    3,
                    3,
                    it.quoteID.toString()
                ) { ControllerFactory.getAppController().goToInquiryQuotedPriceListActivity(mEnquiryId) }
            }
        }

    }

    // Checks run in order: more than 20 products, then same company, then permission 6. Only when
    // all pass does it open the publish screen with request code 666, which `onActivityResult`
    // handles.
    private fun toQuote() {
        detailsReps?.let {
            if (it.productList.size > 20) {
                // 物品过多
                EnquiryGoodsLimitDialog(this)
                    .setContentText("物品项过多，避免操作错误请在电脑浏览器打开示例网站")
                    .setMarkText("www.shop.example")
                    .show()
            } else {
                if (it.sameCompany) {
                    showToast("同公司不可报价")
                } else {
                    CheckPermission.checkPermission(this@EnquiryDetailsActivity, 6) {
                        ControllerFactory.getAppController().goToPublishQuote(
                            mEnquiryId,
                            666
                        )
                    }
                }
            }
        }
    }

    // The permission check comes before the confirmation dialog. Only the confirm button calls
    // `getEnquiryClose`, and only when the id is non-null; cancel only closes the dialog.
    private fun cancelEnquiry() {
        CheckPermission.checkPermission(this, 4) {
            CustomDialog.Builder(this)
                .isShowTitle(false)
                .setContent("报价截止时间未到，提前撤销将无法查看已收到的报价信息，是否确定撤销询价？")
                .setLeftTextAndListener(
                    getResString(R.string.txt_cancel),
                    CustomDialog.OnClickButtonListener { })
                .setRightTextAndListener(
                    getResString(R.string.txt_sure),
                    CustomDialog.OnClickButtonListener { mEnquiryId?.let { it1 ->
                        mPresenter.getEnquiryClose(
                            it1
                        )
                    } }).show()
        }
    }

    // Fills the fields shared by both views. Apart from pay mode, each optional group is only ever
    // set to GONE here and is never made visible again.
    private fun bindCommonViews(resp: EnquiryDetailsReps) {
        tv_enquiry_title.text = resp.title
        // Both dates are parsed with the full date-time pattern and then shown in `FORMAT_SHORT`.
        val publishDate = DateTimeUtils.stringToDate(resp.publicTime, "yyyy-MM-dd HH:mm:ss")
        tv_publish_data.text = DateTimeUtils.format(publishDate, DateTimeUtils.FORMAT_SHORT)
        val dealDate = DateTimeUtils.stringToDate(resp.deadline, "yyyy-MM-dd HH:mm:ss")
        tv_deadline_data.text = DateTimeUtils.format(dealDate, DateTimeUtils.FORMAT_SHORT)
        if (BaseUtils.isEmptyStr(resp.expected)) {
            group_hope_delivery_data.visibility = View.GONE
        } else {
            tv_hope_delivery_data.text = resp.expected
        }
        tv_enquiry_user.text = resp.inquirerName
        tv_delivery_address.text = resp.deliveryPlace
        if (BaseUtils.isEmptyStr(resp.inquirerContactMan)) {
            group_contact_user.visibility = View.GONE
        } else {
            tv_contact_user.text = resp.inquirerContactMan
        }
        if (BaseUtils.isEmptyStr(resp.inquirerEmail)) {
            group_contact_email.visibility = View.GONE
        }
        if (BaseUtils.isEmptyStr(resp.address)) {
            group_address.visibility = View.GONE
        } else {
            tv_address_detail.text = resp.address
        }

        // Only the first product is shown here; the full list is opened through
        // `tv_enquiry_goods_more`.
        if (!BaseUtils.isEmptyList(resp.productList) && resp.productList.size > 0) {
            val goods = resp.productList[0]
            tv_goods_name.text = goods.goodsName
            var categoryName = ""
            // Non-empty parts are joined with "/" and empty parts add nothing. For example, ["A",
            // "", "B"] gives "A", then "A", then "A/B", and ["", "B"] gives "B".
            goods.categoryName?.forEach {
                categoryName = if (categoryName.isNotEmpty() && it.isNotEmpty()) {
                    "$categoryName/$it"
                } else {
                    categoryName + it
                }
            }
            if (!BaseUtils.isEmptyStr(categoryName)) {
                categoryName = categoryName.substring(0, categoryName.length)
                tv_goods_classify.text = categoryName
            }
            tv_goods_model.text = goods.modelName
            tv_goods_brand.text = goods.brandName
            tv_goods_number.text = "${goods.quantity}${goods.unit}"
        }
        // 是否含税
        tv_contain_tax.text = if (resp.includeTax == 1) "是" else "否"
        // 发票要求
        when (resp.invoiceType) {
            // Invoice codes 1 to 6 map to fixed labels. Any other code leaves the view's existing
            // text.
            1 -> tv_invoice_require.text = "增值税专用发票"
            2 -> tv_invoice_require.text = "增值税普通发票"
            3 -> tv_invoice_require.text = "普通国税发票"
            4 -> tv_invoice_require.text = "普通地税发票"
            5 -> tv_invoice_require.text = "收据"
            6 -> {
                tv_invoice_require.text = "不开发票"
            }
        }
        if (BaseUtils.isEmptyStr(resp.invoiceTax)) {
            group_tax_rate.visibility = View.GONE
        } else {
            tv_tax_rate.text = resp.invoiceTax + getResString(R.string.txt_tax_mark)
        }
        if (BaseUtils.isEmptyStr(resp.supplierPlace)) {
            group_location.visibility = View.GONE
        } else {
            tv_location.text = resp.supplierPlace
        }
        // A null or non-positive capital hides the group. Otherwise the value is shown with a
        // fixed suffix.
        if (resp.supplierCapital == null || resp.supplierCapital!! <= 0) {
            group_register_capital.visibility = View.GONE
        } else {
            tv_register_capital.text = "${resp.supplierCapital} 万元及以上"
        }
        if (BaseUtils.isEmptyStr(resp.payType)) {
            group_pay_mode.visibility = View.GONE
        } else {
            group_pay_mode.visibility = View.VISIBLE
            tv_pay_mode.text = resp.payType
        }
        if (BaseUtils.isEmptyStr(resp.supplierCertificate)) {
            group_supplier_certificate.visibility = View.GONE
        } else {
            tv_supplier_certificate.text = resp.supplierCertificate
        }
        if (BaseUtils.isEmptyStr(resp.supplement)) {
            group_replenish_explain.visibility = View.GONE
        } else {
            tv_replenish_explain.text = resp.supplement
        }
        // The file hint and the adapter data change only when the list is non-empty, so an empty
        // list leaves them as they were.
        if (!BaseUtils.isEmptyList(resp.enquiryFileList)) {
            tv_file_hint.visibility = View.VISIBLE
            annexAdapter.setNewData(resp.enquiryFileList)
        }
    }

    // Reads `detailsReps`, so it only works after a callback has stored the response, as both
    // callbacks do first. The separator shows only when both numbers exist, and the email colour
    // is reset after any masking.
    private fun showContractInformation() {
        detailsReps?.let {
            if (!BaseUtils.isEmptyStr(it.inquirerTel) && !BaseUtils.isEmptyStr(it.inquirerPhone)) {
                tv_or.visibility = View.VISIBLE
            }
            setTel(tv_contract_tel, it.inquirerTel)
            setTel(tv_contract_landline, it.inquirerPhone)
            if (BaseUtils.isEmptyStr(it.inquirerEmail)) {
                group_contact_email.visibility = View.GONE
            }
            tv_contact_email.text = it.inquirerEmail
            tv_contact_email.setTextColor(ContextCompat.getColor(this, R.color.color_31455d))
        }
    }

    // Shows a number as a tappable link. Assigning `flags` replaces every paint flag with
    // underline alone, which is why anti-aliasing is turned on again on the next line. A tap
    // passes the number to `BaseUtils.cellNum2`.
    private fun setTel(tv: TextView, telNum: String?) {
        tv.text = telNum
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_018bfb))
        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv.paint.isAntiAlias = true
        // 将文本内容设置成超链接方式
        tv.setOnClickListener { BaseUtils.cellNum2(this, telNum) }
    }

}
