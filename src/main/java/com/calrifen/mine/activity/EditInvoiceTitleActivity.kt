/*
 * Shows a form that creates or edits an invoice header and hands it to EditInvoiceTitlePresenter.
 * When a CommonForm carrying JSON is passed in, initFormData parses it into invoiceTitleRequest
 * and sets edit-mode titles, and initView then copies that bean into the inputs and the default
 * switch. Text and radio listeners keep the submit button enabled only while the required fields
 * are filled. On submit the fields are copied back into the same bean, which is then sent as an
 * add or an update depending on whether it has an id; the presenter's success callbacks set
 * RESULT_OK and close the screen.
 */
package com.calrifen.mine.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.utils.BaseUtils
import com.calrifen.mine.R
import com.calrifen.mine.presenter.EditInvoiceTitlePresenter
import com.calrifen.mine.presenter.IEditInvoiceTitleView
import com.calrifen.product.plant.InvoiceTitleBean
import kotlinx.android.synthetic.main.activity_edit_invoice.*

/**
 * 开具发票的发票抬头确定
 */
class EditInvoiceTitleActivity : BaseActivity(),IEditInvoiceTitleView {
    // Mirrors the default switch; it reaches the bean only in makeRequestParam, so toggling alone
    // changes nothing that is sent.
    private var isDefault: Boolean = false

    // One bean shared by every step: replaced by parsed JSON in edit mode, its type set by the
    // radio group, and filled from the inputs on submit.
    private var invoiceTitleRequest = InvoiceTitleBean()

    // Lazy, so the presenter is built only on first use, at submit.
    private val mPresenter by lazy{
        EditInvoiceTitlePresenter(this)
    }
    override fun getLayoutId() : Int{
        return R.layout.activity_edit_invoice
    }

    override fun initListener() {
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            BaseUtils.hideKeyBoard(this)
            finish()
        })

        // Each tap flips isDefault and swaps the icon to match the new value.
        iv_switch.setOnClickListener{
            isDefault = !isDefault
            if (isDefault){
                iv_switch.setBackgroundResource(R.drawable.icon_on)
            }else{
                iv_switch.setBackgroundResource(R.drawable.icon_off)
            }
        }

        // Only the title and tax inputs are watched, because only they decide whether the button
        // is enabled.
        ed_invoice_title.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                activiteSubmitBtn()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        ed_invoice_tax.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                activiteSubmitBtn()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // makeRequestParam runs before the id check so the presenter gets the current input
        // values; an empty id, as in a new header, takes the add path, and a parsed bean with an
        // id takes the update path.
        tv_submit.setOnClickListener{
            checkParam()
            makeRequestParam()
            if (BaseUtils.isEmptyStr(invoiceTitleRequest.id)){
                mPresenter.addInvoiceTitleSuccess(invoiceTitleRequest)
            }else{
                mPresenter.updateInvoiceTitleSuccess(invoiceTitleRequest)
            }
            
        }

        // Personal sets type 1 and hides the company-only group, company sets type 2 and shows it;
        // the button is rechecked because type 2 also requires a tax code.
        rg_invoice_type.setOnCheckedChangeListener{ group, checkedId ->
            when(checkedId){
                R.id.rb_persional->{
                    group_invoice_content.visibility=View.GONE
                    invoiceTitleRequest.type = 1
                }
                R.id.rb_company->{
                    group_invoice_content.visibility=View.VISIBLE
                    invoiceTitleRequest.type = 2
                }
            }
            activiteSubmitBtn()
        }
    }

    override fun initFormData() {
        super.initFormData()
        // A null form or empty data leaves the blank bean and falls through to add-mode titles.
        val commonForm = getParam() as CommonForm?
        if (!BaseUtils.isEmptyObj(commonForm)){
            if (!BaseUtils.isEmptyStr(commonForm!!.data)){
                // The parsed bean replaces the blank one and keeps its id, which later routes
                // submit to update; the return skips the add-mode titles below.
                invoiceTitleRequest = BaseUtils.getGsonObject(commonForm.data,InvoiceTitleBean::class.java) as InvoiceTitleBean
                setTitle(getString(R.string.txt_edit_invoice_title))
                tv_submit.text = getString(R.string.txt_save)
                return
            }
        }
        setTitle(getString(R.string.txt_add_invoice_title))
        tv_submit.text = getString(R.string.txt_confirm)


    }

    override fun initView() {
        // Type 1 and any unknown type both check personal, but only the type 1 branch hides the
        // company group here.
        when(invoiceTitleRequest.type){
            1->{
                rb_persional.isChecked = true
                group_invoice_content.visibility=View.GONE
            }
            2->{
                rb_company.isChecked = true
            }
            else ->{
                rb_persional.isChecked = true
            }
        }

        ed_invoice_title.setText(invoiceTitleRequest.title)
        ed_invoice_tax.setText(invoiceTitleRequest.taxpayerCode)
        ed_invoice_bank.setText(invoiceTitleRequest.bank)
        ed_invoice_bank_num.setText(invoiceTitleRequest.cardNumber)
        ed_invoice_address.setText(invoiceTitleRequest.address)
        ed_invoice_tel.setText(invoiceTitleRequest.tel)
        // Restores the switch from the bean so a stored default shows as on.
        isDefault = invoiceTitleRequest.isDefault
        if (isDefault){
            iv_switch.setBackgroundResource(R.drawable.icon_on)
        }else{
            iv_switch.setBackgroundResource(R.drawable.icon_off)
        }
        activiteSubmitBtn()

    }

    // Toasts for an empty title, or, for type 2, an empty tax code.
    private fun checkParam(){
        if (BaseUtils.isEmptyStr(ed_invoice_title.text.toString())){
            showToast("请输入发票抬头")
            return
        }

        if (invoiceTitleRequest.type == 2){
            if (BaseUtils.isEmptyStr(ed_invoice_tax.text.toString())){
                showToast("请输入发票抬头")
                return
            }
        }

    }

    private fun makeRequestParam(){
        invoiceTitleRequest.title = ed_invoice_title.text.toString().trim()
        invoiceTitleRequest.isDefault = isDefault
        // Types other than 2 blank every company field, so values typed before switching to
        // personal are not sent.
        if(invoiceTitleRequest.type == 2){
            invoiceTitleRequest.taxpayerCode = ed_invoice_tax.text.toString().trim()
            invoiceTitleRequest.bank = ed_invoice_bank.text.toString().trim()
            invoiceTitleRequest.cardNumber = ed_invoice_bank_num.text.toString().trim()
            invoiceTitleRequest.address = ed_invoice_address.text.toString().trim()
            invoiceTitleRequest.tel = ed_invoice_tel.text.toString().trim()
        }else{
            invoiceTitleRequest.taxpayerCode = ""
            invoiceTitleRequest.bank = ""
            invoiceTitleRequest.cardNumber = ""
            invoiceTitleRequest.address = ""
            invoiceTitleRequest.tel = ""
        }

    }

    // Type 1 needs only a non-blank trimmed title; any other type, including one never set, also
    // needs a tax code. Example: company with title "A" and tax "  " trims the tax to empty, so
    // the button is disabled and greyed.
    private fun activiteSubmitBtn(){
        if (invoiceTitleRequest.type == 1){
            if (BaseUtils.isEmptyStr(ed_invoice_title.text.toString().trim())){
                tv_submit.isEnabled = false
                tv_submit.setBackgroundResource(R.drawable.shape_edeeef_round_8)
                tv_submit.setTextColor(ContextCompat.getColor(this,R.color.color_afb5bc))
            }else{
                tv_submit.isEnabled = true
                tv_submit.setBackgroundResource(R.drawable.shape_login_btn_blue_bg)
                tv_submit.setTextColor(ContextCompat.getColor(this,R.color.color_white))
            }
        }else{
            if (BaseUtils.isEmptyStr(ed_invoice_title.text.toString().trim()) || BaseUtils.isEmptyStr(ed_invoice_tax.text.toString().trim())){
                tv_submit.isEnabled = false
                tv_submit.setBackgroundResource(R.drawable.shape_edeeef_round_8)
                tv_submit.setTextColor(ContextCompat.getColor(this,R.color.color_afb5bc))
            }else{
                tv_submit.isEnabled = true
                tv_submit.setBackgroundResource(R.drawable.shape_login_btn_blue_bg)
                tv_submit.setTextColor(ContextCompat.getColor(this,R.color.color_white))
            }
        }

    }

    // Both success callbacks return RESULT_OK to the caller and close the screen.
    override fun onAddInvoiceTitleSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onUpdateInvoiceTitleSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
