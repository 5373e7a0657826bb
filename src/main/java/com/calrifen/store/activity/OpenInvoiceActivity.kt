/*
 * Collects the details of one invoice request and returns them to the calling screen. Three radio
 * groups set the class, way and type fields, six text fields hold the title and tax or bank data,
 * and a mailing address is chosen on another screen and handed back through onActivityResult.
 * bindViews prefills from an InvoiceForm parameter, and a saved title picked from the dialog,
 * filled by the presenter, overwrites the text fields. Each input change runs isComplete to enable
 * or disable the complete button, and openInvoice packs the state into an InvoiceB returned with
 * result code 7.
 */
package com.calrifen.store.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.InvoiceTitleBean
import com.calrifen.product.plant.bean.AddressB
import com.calrifen.product.plant.bean.InvoiceB
import com.calrifen.product.plant.form.InvoiceForm
import com.calrifen.store.R
import com.calrifen.store.dialog.InvoiceTipsDialog
import com.calrifen.store.presenter.IInvoiceTitle
import com.calrifen.store.presenter.InvoiceTitlePreseter
import com.calrifen.store.widget.InvoiceTitleDialog

/**
 * 开具发票
 */
class OpenInvoiceActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener,
    IInvoiceTitle {
  /**
   * Selected mailing address; null means none. When prefilled in bindViews only addressId is set,
   * because the shown name, phone and detail come from invoiceB, and openInvoice reads only
   * addressId from this object.
   */
  private var addressB: AddressB? = null
  private var INVOICE_CLASS = 2//发票种类，1为增值发票，2为普通发票
  /**
   * Unlike the other two selection fields this one is public; all three are kept in step with the
   * checked radio buttons by onCheckedChanged and bindViews.
   */
  var INVOICE_WAY = 1//发票方式，1为电子发票，2为纸质发票
  private var INVOICE_TYPE = 1 //发票类型，1为个人，2为公司
  /**
   * Created on first use, which is the item listener registration in initListener.
   */
  private val mInvoiceDialog: InvoiceTitleDialog by lazy { InvoiceTitleDialog(this) }
  /**
   * Read lazily, on first access in bindViews, through BaseActivity's getParam.
   */
  private val form by lazy {
    getParam<InvoiceForm>()
  }
  /**
   * The presenter is given this activity as its IInvoiceTitle callback, so loaded titles arrive in
   * onInvoiceTitleListResponse.
   */
  private val mPreseter: InvoiceTitlePreseter by lazy { InvoiceTitlePreseter(this) }

  override fun getLayoutId(): Int = R.layout.activity_open_invoice

  override fun initListener() {
    findViewById<RadioGroup>(R.id.rg_invoice_class).setOnCheckedChangeListener(this)
    findViewById<RadioGroup>(R.id.rg_invoice_way).setOnCheckedChangeListener(this)
    findViewById<RadioGroup>(R.id.rg_invoice_type).setOnCheckedChangeListener(this)
    findViewById<EditText>(R.id.ed_invoice_title).addTextChangedListener(this)
    findViewById<EditText>(R.id.ed_invoice_tax).addTextChangedListener(this)
    findViewById<EditText>(R.id.ed_invoice_bank).addTextChangedListener(this)
    findViewById<EditText>(R.id.ed_invoice_bank_num).addTextChangedListener(this)
    findViewById<EditText>(R.id.ed_invoice_address).addTextChangedListener(this)
    findViewById<EditText>(R.id.ed_invoice_tel).addTextChangedListener(this)

    findViewById<TextView>(R.id.tv_close).setOnClickListener(this)
    findViewById<ImageView>(R.id.iv_select_title).setOnClickListener(this)
    findViewById<ConstraintLayout>(R.id.cl_mail_address).setOnClickListener(this)

    // Runs after the radio and text listeners are attached, so the checks and setText calls made
    // while prefilling also fire onCheckedChanged and afterTextChanged, which apply the matching
    // visibility, hints and button state.
    bindViews()

    mInvoiceDialog.setOnItemClickListener {
      bindInvoiceTitleView(it)
    }
    findViewById<Button>(R.id.btn_complete).setOnClickListener {
      // Paper invoices (way 2) need a confirm in InvoiceTipsDialog first: confirm closes the
      // dialog and calls openInvoice, cancel only closes it and leaves the screen open.
      if (INVOICE_WAY == 2) {
        val dialog = InvoiceTipsDialog(this)
        dialog.setOnClickBottomListener(object : InvoiceTipsDialog.OnClickBottomListener {
          override fun onConfirmClick() {
            dialog.cancel()
            openInvoice()
          }

          override fun onCancelClick() {
            dialog.cancel()
          }

        }).show()
      } else {
        openInvoice()
      }
    }
  }

  /**
   * Prefills from form.invoiceB. Kind is applied before way and type, so when kind 1 checks the
   * special button and its listener forces paper and company, the following blocks then set way
   * and type again from the stored values.
   */
  private fun bindViews() {
    if (!BaseUtils.isEmptyObj(form)) {
      if (!BaseUtils.isEmptyObj(form.invoiceB)) {
        val invoiceB = form.invoiceB
        invoiceB?.apply {

          //发票种类
          if (invoiceB?.kind == null || invoiceB?.kind != 1) {
            findViewById<RadioButton>(R.id.rb_invoice_default).isChecked = true
          } else {
            findViewById<RadioButton>(R.id.rb_invoice_special).isChecked = true
            INVOICE_CLASS = 1
          }

          //发票方式
          if (invoiceB?.way == 2) {
            findViewById<RadioButton>(R.id.rb_pager_invoice).isChecked = true
            INVOICE_WAY = 2
          } else {
            findViewById<RadioButton>(R.id.rb_e_invoice).isChecked = true
          }
          //发票类型
          if (invoiceB?.type == null || invoiceB?.type != 2) {
            findViewById<RadioButton>(R.id.rb_persional).isChecked = true
          } else {
            findViewById<RadioButton>(R.id.rb_company).isChecked = true
            INVOICE_TYPE = 2
          }

          findViewById<EditText>(R.id.ed_invoice_title).setText(invoiceB?.title)
          findViewById<EditText>(R.id.ed_invoice_tax).setText(invoiceB?.taxpayerCode)
          findViewById<EditText>(R.id.ed_invoice_bank).setText(invoiceB?.bank)
          findViewById<EditText>(R.id.ed_invoice_bank_num).setText(invoiceB?.cardNumber)
          findViewById<EditText>(R.id.ed_invoice_address).setText(invoiceB?.address)
          findViewById<EditText>(R.id.ed_invoice_tel).setText(invoiceB?.tel)

          // A null or 0 id means no stored address, and the empty branch keeps the groups as the
          // layout defines them.
          if (invoiceB?.invoiceMailAddressId == null || invoiceB?.invoiceMailAddressId == 0) {
          } else {
            findViewById<Group>(R.id.group_no_mail_address).visibility = View.GONE
            findViewById<Group>(R.id.group_mail_address).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_mail_name).text = invoiceB.addressName
            findViewById<TextView>(R.id.tv_mail_phone).text = invoiceB.addressTel
            findViewById<TextView>(R.id.tv_mail_addrss).text = invoiceB.addrssDetail
            addressB = AddressB()
            addressB?.addressId = invoiceB.invoiceMailAddressId
          }
        }
        // Re-checks the button once the restored fields and address are in place.
        isComplete()
      }
    }
  }

  /**
   * Copies the three selection fields, the trimmed text fields, the address id and the current
   * text of the three mail TextViews into a new InvoiceB. It is returned under "invoice_data" with
   * result code 7; tv_close uses the same code without an intent, so only the extra tells the two
   * apart.
   */
  fun openInvoice() {
    val openInvoice = InvoiceB()
    openInvoice.kind = INVOICE_CLASS
    openInvoice.way = INVOICE_WAY
    openInvoice.type = INVOICE_TYPE
    openInvoice.title = findViewById<EditText>(R.id.ed_invoice_title).text.toString().trim()
    openInvoice.taxpayerCode = findViewById<EditText>(R.id.ed_invoice_tax).text.toString().trim()
    openInvoice.bank = findViewById<EditText>(R.id.ed_invoice_bank).text.toString().trim()
    openInvoice.cardNumber = findViewById<EditText>(R.id.ed_invoice_bank_num).text.toString().trim()
    openInvoice.address = findViewById<EditText>(R.id.ed_invoice_address).text.toString().trim()
    openInvoice.tel = findViewById<EditText>(R.id.ed_invoice_tel).text.toString().trim()
    openInvoice.invoiceMailAddressId = addressB?.addressId
    openInvoice.addressName = findViewById<TextView>(R.id.tv_mail_name).text.toString()
    openInvoice.addressTel = findViewById<TextView>(R.id.tv_mail_phone).text.toString()
    openInvoice.addrssDetail = findViewById<TextView>(R.id.tv_mail_addrss).text.toString()
    MLog.d(openInvoice.toString())
    val intent = Intent()
    intent.putExtra("invoice_data", openInvoice)
    setResult(7, intent)
    finish()
  }

  /**
   * Applies a saved title. Type 1 switches to personal only when the class is not special, since
   * under the special class the personal button is hidden and company must stay; type 2 selects
   * company and any other value selects personal. The six setText calls each fire
   * afterTextChanged, and the last isComplete covers the radio change.
   */
  private fun bindInvoiceTitleView(it: InvoiceTitleBean) {
    when (it.type) {
      1 -> {
        if (INVOICE_CLASS != 1) {
          findViewById<RadioButton>(R.id.rb_persional).isChecked = true
          findViewById<Group>(R.id.group_invoice_content).visibility = View.GONE
        }
      }
      2 -> {
        findViewById<RadioButton>(R.id.rb_company).isChecked = true
      }
      else -> {
        findViewById<RadioButton>(R.id.rb_persional).isChecked = true
      }
    }
    findViewById<EditText>(R.id.ed_invoice_title).setText(it.title)
    findViewById<EditText>(R.id.ed_invoice_tax).setText(it.taxpayerCode)
    findViewById<EditText>(R.id.ed_invoice_bank).setText(it.bank)
    findViewById<EditText>(R.id.ed_invoice_bank_num).setText(it.cardNumber)
    findViewById<EditText>(R.id.ed_invoice_address).setText(it.address)
    findViewById<EditText>(R.id.ed_invoice_tel).setText(it.tel)
    isComplete()
  }

  /**
   * Requests the saved title list each time the view is set up; the result only fills the dialog.
   */
  override fun initView() {
    setTitle("开具发票")
    setLeftPic(R.drawable.icon_back_black) { onBackPressed() }
    mPreseter.getInvoiceTitleList()
  }

  /**
   * Request 200 returns from the address screen: result 200 reads "choose_deliver", 4101 reads
   * "select_address" and keeps the current address when that extra is absent, and -1010 clears the
   * address. Each branch refreshes the address views and the button.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    data?.let {
      if (requestCode == 200 && resultCode == 200) {
        // The nullable cast yields null when the extra is missing, which updateAddress then shows
        // as no address.
        addressB = it.getSerializableExtra("choose_deliver") as AddressB?
        updateAddress()
      } else if (requestCode == 200 && resultCode == 4101) {
        var bean = data.getSerializableExtra("select_address")
        bean?.let {
          addressB = bean as AddressB
        }
        updateAddress()
      } else if (requestCode == 200 && resultCode == -1010) {
        addressB = null
        updateAddress()
      }
    }

    // Checked apart from the data block, so a title-edit result with RESULT_OK reloads the list
    // even when no intent comes back.
    if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
      mPreseter.getInvoiceTitleList()
    }
  }

  /**
   * Switches between the empty and filled address groups and fills the texts from the AddressB
   * fields, then re-checks the button because paper invoices require an address.
   */
  private fun updateAddress() {
    if (addressB == null) {
      findViewById<Group>(R.id.group_no_mail_address).visibility = View.VISIBLE
      findViewById<Group>(R.id.group_mail_address).visibility = View.GONE

    } else {
      findViewById<Group>(R.id.group_no_mail_address).visibility = View.GONE
      findViewById<Group>(R.id.group_mail_address).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_mail_name).text = addressB?.receiveName
      findViewById<TextView>(R.id.tv_mail_phone).text = addressB?.tel
      findViewById<TextView>(R.id.tv_mail_addrss).text = addressB?.detailAddress

    }
    isComplete()
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_close -> {
        setResult(7)
        finish()
      }
      R.id.iv_select_title -> {
        mInvoiceDialog.show()
      }
      R.id.cl_mail_address -> {
        // Passes the current address id, or 0 when none is selected.
        ControllerFactory.getAppController().goToAddressList(addressB?.addressId ?: 0)
      }
      else -> {}
    }
  }

  /**
   * Fires for typing and for programmatic setText alike, so every field change re-validates.
   */
  override fun afterTextChanged(s: Editable?) {
    isComplete()
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  /**
   * Choosing the special class forces paper and company and hides the personal and e-invoice
   * buttons so neither can be picked while it stays selected; checking those buttons fires this
   * method again for the way and type groups, which shows the mail address row and the content
   * group. Choosing the default class shows the buttons again but keeps the current way and type,
   * and each class swaps in its own set of hints for the bank, account, address and phone fields.
   */
  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    when (group.id) {
      R.id.rg_invoice_class -> {
        if (checkedId == R.id.rb_invoice_default) {
          INVOICE_CLASS = 2
          findViewById<RadioButton>(R.id.rb_persional).visibility = View.VISIBLE
          findViewById<RadioButton>(R.id.rb_e_invoice).visibility = View.VISIBLE

          findViewById<EditText>(R.id.ed_invoice_bank).hint = getString(R.string.txt_invoice_open_bank_hint)
          findViewById<EditText>(R.id.ed_invoice_bank_num).hint = getString(R.string.txt_invoice_open_bank_num_hint)
          findViewById<EditText>(R.id.ed_invoice_address).hint = getString(R.string.txt_invoice_company_address_hint)
          findViewById<EditText>(R.id.ed_invoice_tel).hint = getString(R.string.txt_invoice_company_tel_hit)
        } else {
          INVOICE_CLASS = 1
          findViewById<RadioButton>(R.id.rb_persional).visibility = View.INVISIBLE
          findViewById<RadioButton>(R.id.rb_e_invoice).visibility = View.INVISIBLE

          INVOICE_WAY = 2
          INVOICE_TYPE = 2
          findViewById<RadioButton>(R.id.rb_company).isChecked = true
          findViewById<RadioButton>(R.id.rb_pager_invoice).isChecked = true

          findViewById<EditText>(R.id.ed_invoice_bank).hint = getString(R.string.txt_invoice_open_bank_hint_b)
          findViewById<EditText>(R.id.ed_invoice_bank_num).hint = getString(R.string.txt_invoice_open_bank_num_hint_b)
          findViewById<EditText>(R.id.ed_invoice_address).hint = getString(R.string.txt_invoice_company_address_hint_b)
          findViewById<EditText>(R.id.ed_invoice_tel).hint = getString(R.string.txt_invoice_company_tel_hit_b)

        }

        isComplete()
      }
      R.id.rg_invoice_way -> {
        if (checkedId == R.id.rb_e_invoice) {
          INVOICE_WAY = 1
          findViewById<ConstraintLayout>(R.id.cl_mail_address).visibility = View.GONE
        } else {
          INVOICE_WAY = 2
          findViewById<ConstraintLayout>(R.id.cl_mail_address).visibility = View.VISIBLE

        }
        isComplete()
      }
      R.id.rg_invoice_type -> {
        if (checkedId == R.id.rb_persional) {
          INVOICE_TYPE = 1
          findViewById<Group>(R.id.group_invoice_content).visibility = View.GONE

        } else {
          INVOICE_TYPE = 2
          findViewById<Group>(R.id.group_invoice_content).visibility = View.VISIBLE
        }
        isComplete()
      }

    }
  }

  /**
   * Starts disabled with the grey style and returns at the first unmet rule, so the enabled blue
   * style is set only when all pass: a title; an address for paper; a tax code for company; and
   * bank, account, address and phone for the special class. Example: special class, paper,
   * company, all filled but phone, so the button stays disabled.
   */
  private fun isComplete() {
    findViewById<Button>(R.id.btn_complete).isEnabled = false
    findViewById<Button>(R.id.btn_complete).setBackgroundResource(R.drawable.shape_edeeef_round_8)
    findViewById<Button>(R.id.btn_complete).setTextColor(ContextCompat.getColor(this, R.color.color_afb5bc))

    if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_title).text.toString())) {
      return
    }
    if (INVOICE_WAY == 2 && BaseUtils.isEmptyObj(addressB)) {
      return
    }
    if (INVOICE_TYPE == 2) {
      if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_tax).text.toString())) {
        return
      }
    }
    if (INVOICE_CLASS == 1) {
      if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_bank).text.toString())) {
        return
      }
      if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_bank_num).text.toString())) {
        return
      }
      if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_address).text.toString())) {
        return
      }
      if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_invoice_tel).text.toString())) {
        return
      }
    }
    findViewById<Button>(R.id.btn_complete).isEnabled = true
    findViewById<Button>(R.id.btn_complete).setTextColor(ContextCompat.getColor(this, R.color.color_white))
    findViewById<Button>(R.id.btn_complete).setBackgroundResource(R.drawable.shape_login_btn_blue_bg)

  }

  /**
   * Presenter callback; the list replaces the items shown in the title dialog.
   */
  override fun onInvoiceTitleListResponse(invoiceList: List<InvoiceTitleBean>) {
    mInvoiceDialog.setInvoiceListData(invoiceList)
  }
}
