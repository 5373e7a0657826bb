/*
 * Lets the user price the goods of one enquiry, attach files and publish a quote for it. The
 * enquiry id comes from the launch parameter, and initView asks the presenter for the enquiry
 * details, which onEnquiryDetailsResp puts into the header views and the goods adapter. Each price
 * edit recomputes the total shown on screen. Publishing runs checkParam first; with no attachments
 * makeParam sends at once, otherwise the presenter uploads the files and uploadFileSuccess calls
 * makeParam with the returned list. publishQuoteSuccess returns RESULT_OK and closes the screen.
 */
package com.calrifen.store.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.activity.BaseCameraActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.UploadP
import com.obnolia.common.listener.OnItemClickListener
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DecimalInputTextWatcher
import com.obnolia.common.utils.MoneyUtil
import com.obnolia.common.utils.UriUtlis
import com.calrifen.product.plant.EnquiryDetailsReps
import com.calrifen.product.plant.PublishQuoteRequest
import com.calrifen.product.plant.QuoteGoodsRequest
import com.calrifen.product.plant.QuoteRequest
import com.calrifen.product.utils.SoftKeyBoardListener
import com.calrifen.store.R
import com.calrifen.store.adpater.PriceChangeListener
import com.calrifen.store.adpater.QuoteGoodsAdapter
import com.calrifen.store.adpater.UploadFilesAdapter
import com.calrifen.store.presenter.IPublishQuoteView
import com.calrifen.store.presenter.PublishQuotePresenter

import java.math.BigDecimal

class PublishQuoteActivity : BaseCameraActivity(), IPublishQuoteView, RadioGroup.OnCheckedChangeListener {

    /**
     * Null when there is no CommonForm parameter; initView finishes the screen on a null or empty
     * id, which is what makes the later `!!` uses hold.
     */
    private val mEnquiryId by lazy {
        (getParam() as CommonForm?)?.data
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_quote
    }

    /**
     * Local paths of chosen attachments, shared by reference with the upload adapter, so every
     * change here must be followed by a notify call on that adapter.
     */
    private val mFileList = mutableListOf<String>()
    private val uploadFileAdapter by lazy {
        UploadFilesAdapter(this, mFileList, 5)
    }
    private val goodsAdapter by lazy {
        QuoteGoodsAdapter()
    }

    override fun initView() {
        setTitle(getString(R.string.txt_publish_quote))
        // Returning straight after finish() stops the details request from being sent with a
        // missing id.
        if (BaseUtils.isEmptyStr(mEnquiryId)) {
            showToast("询价单不存在")
            finish()
            return
        }
        findViewById<Group>(R.id.group_information_switch).visibility = View.GONE

        findViewById<RecyclerView>(R.id.rl_quote_goods).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_quote_goods).adapter = goodsAdapter

        // Attachments are laid out as a grid with five columns.
        findViewById<RecyclerView>(R.id.rl_file).layoutManager =
            GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rl_file).adapter = uploadFileAdapter

        mPresenter.getEnquiryDetails(mEnquiryId!!)
    }

    override fun initListener() {
        setLeftPic(R.drawable.icon_back_black) {
            onBackPressed()
        }

        // The bottom action group is hidden while the soft keyboard is open and shown again once
        // it closes.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                findViewById<Group>(R.id.group_bottom_option).visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<Group>(R.id.group_bottom_option).visibility = View.VISIBLE
            }
        })

        // Only the tax group changes anything in onCheckedChanged; the freight choice is read
        // directly from its radio button in makeParam.
        findViewById<RadioGroup>(R.id.rg_contain_tax).setOnCheckedChangeListener(this)

        findViewById<RadioGroup>(R.id.rg_contain_freight).setOnCheckedChangeListener(this)

        val taxRate: EditText = findViewById(R.id.ed_tax_rate)
        taxRate.addTextChangedListener(DecimalInputTextWatcher(taxRate, 2, 2))

        uploadFileAdapter.setOnChildClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The close icon removes that attachment by its adapter position; any other tapped
                // view with the avatar id opens the presenter's file picker with the current list.
                if (view.id == R.id.iv_close) {
                    mFileList.removeAt(position)
                    uploadFileAdapter.notifyDataSetChanged()
                } else if (view.id == R.id.iv_avatar) {
                    mPresenter.selectUploadFile(this@PublishQuoteActivity, mFileList)
                }
            }
        })

        goodsAdapter.setPriceChangeListener(object : PriceChangeListener {
            // Adds price × quantity over every goods row, skipping rows where either is empty, so
            // prices 12.5×2 and 3×4 give a total of 37. The same sum is written as digits and as a
            // Chinese amount with 整 appended.
            override fun onChange() {
                var money = BigDecimal.ZERO
                goodsAdapter.data.forEach {
                    if(!BaseUtils.isEmptyObj(it.price) && !BaseUtils.isEmptyObj(it.quantity))
                    money = money.plus(it.price.times(it.quantity))
                }
                findViewById<TextView>(R.id.tv_total_money).text = money.toString()
                findViewById<TextView>(R.id.tv_quote_whole_total_monty)
                    .text = MoneyUtil.toChinese(money.toString()) + "整"
            }
        })

        findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            if (checkParam()) {
                // Without attachments the request is built at once; otherwise building waits for
                // uploadFileSuccess, so a failed upload never publishes.
                if (BaseUtils.isEmptyList(mFileList)) {
                    makeParam(PublishQuoteRequest())
                } else {
                    mPresenter.uploadFiles(this, mFileList)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // images picked
                200 -> {
                    // Paths already in the list are skipped, so picking the same image twice adds
                    // it only once.
                    val imgs = data.getStringArrayListExtra("select_result")
                    if (!BaseUtils.isEmptyList(imgs)) {

                        imgs?.forEach {
                            if (!mFileList.contains(it)) mFileList.add(it)
                        }
                        uploadFileAdapter.notifyDataSetChanged()
                    }
                }
                // single file picked
                10011 -> {
                    // Unlike picked images, a single file is not checked for duplicates; it is
                    // added only when the presenter's checkFile accepts the path.
                    val uri = data.data
                    val filePath: String = UriUtlis.getPath(this, uri)
                    if (mPresenter.checkFile(filePath)) mFileList.add(filePath)
                    uploadFileAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Shows the tax-rate group only while "tax included" is checked, and checkParam requires a
        // rate only while that group is visible.
        if (group.id == R.id.rg_contain_tax) {
            when (checkedId) {
                R.id.rb_contain_tax -> {
                    findViewById<Group>(R.id.group_tax).visibility = View.VISIBLE
                }

                R.id.rb_not_contain_tax -> {
                    findViewById<Group>(R.id.group_tax).visibility = View.GONE
                }
            }
        }
    }

    override fun onEnquiryDetailsResp(t: EnquiryDetailsReps) {
        findViewById<TextView>(R.id.tv_goods_name).text = t.title
        // With no expected delivery date the whole row group is hidden rather than shown empty.
        if (!BaseUtils.isEmptyStr(t.expected)) {
            findViewById<TextView>(R.id.tv_hope_delivery_data).text = t.expected
        } else {
            findViewById<Group>(R.id.group_hope_delivery_data).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_enquiry_user).text = t.inquirerName
        findViewById<TextView>(R.id.tv_delivery_address).text = t.deliveryPlace
        goodsAdapter.setNewData(t.productList)
    }

    override fun uploadFileSuccess(obj: UploadP) {
        val request = PublishQuoteRequest()
        // The uploaded file list is stored on the request as a JSON string, not as a list.
        request.quoteFileList = BaseUtils.getGsonString(obj.list)
        makeParam(request)
    }

    override fun publishQuoteSuccess() {
        showToast("报价成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Fills the request from the goods rows and the form fields, then hands it to the presenter.
     * It assumes checkParam has already passed.
     */
    private fun makeParam(request: PublishQuoteRequest) {
        request.enquiryID = mEnquiryId!!
        val quoteRequest = QuoteRequest()

        val quoteList = mutableListOf<QuoteGoodsRequest>()
        goodsAdapter.data.forEach {
            val quoteGoodsRequest = QuoteGoodsRequest()
            quoteGoodsRequest.goodsName = it.goodsName
            // With brand X and model Y this gives "X/Y"; the slash is added only when something is
            // already in brandAndModel, so a model alone stays as it is.
            it.brandName?.let {
                quoteGoodsRequest.brandAndModel += "$it"
            }
            it.modelName?.let {
                if(!BaseUtils.isEmptyStr(quoteGoodsRequest.brandAndModel))quoteGoodsRequest.brandAndModel += "/"
                quoteGoodsRequest.brandAndModel += "$it"
            }
            quoteGoodsRequest.quantity = it.quantity.toString()
            // The row's price goes into the field named unit, and the row's unit goes into unity.
            quoteGoodsRequest.unit = it.price.toString()
            quoteGoodsRequest.unity = it.unit
            quoteGoodsRequest.priceValidPeriod = it.priceValidPeriod
            quoteGoodsRequest.deliveryPeriod = it.deliveryPeriod
            quoteGoodsRequest.remark = it.remark
            quoteGoodsRequest.categoryName =  it.categoryName
            quoteList.add(quoteGoodsRequest)
        }
        quoteRequest.quotes = quoteList
        // Total and capital figures are read from the text the price listener last wrote, so they
        // match the goods only after that listener has run.
        quoteRequest.total = findViewById<TextView>(R.id.tv_total_money).text.toString()
        quoteRequest.capitalFigures =
            findViewById<TextView>(R.id.tv_quote_whole_total_monty).text.toString()
        request.enquiryProductQuote = BaseUtils.getGsonString(quoteRequest)

        // 1 = included, 2 = not included
        request.quoteTaxInclude = if (findViewById<RadioButton>(R.id.rb_contain_tax).isChecked)
            1 else 2

        request.quoteTaxRate = findViewById<EditText>(R.id.ed_tax_rate).text.toString().trim()

        request.quoteShippingInclude = if (findViewById<RadioButton>(R.id.rb_contain_freight).isChecked)
            1 else 2

        request.supplement = findViewById<EditText>(R.id.et_replenish_explain).text.toString()

        request.supplierName = findViewById<EditText>(R.id.et_company_name).text.toString().trim()

        request.supplierContactMan = findViewById<EditText>(R.id.et_contract_name).text.toString().trim()

        // An area code "010" with landline "1234567" gives "010-1234567"; checkParam ensures the
        // two are either both filled or both empty.
        if (!BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_area_code).text.toString().trim())) {
            request.supplierPhone = "${findViewById<EditText>(R.id.et_area_code).text.toString().trim()}-" +
                    findViewById<EditText>(R.id.et_contract_landline).text.toString().trim()
        }

        request.supplierTel = findViewById<EditText>(R.id.et_contract_tel).text.toString().trim()

        request.supplierEmail = findViewById<EditText>(R.id.et_email).text.toString().trim()

        MLog.d(BaseUtils.getGsonString(request))
        mPresenter.publishQuote(request)
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. Every goods row needs a
     * non-zero price and a delivery period that parses to an integer above 0.
     */
    private fun checkParam(): Boolean {
        goodsAdapter.data.forEach {
            if (BaseUtils.isEmptyObj(it.price) || it.price.compareTo(BigDecimal.ZERO) == 0) {
                showToast("请输入产品单价")
                return false
            }

            if (BaseUtils.isEmptyStr(it.deliveryPeriod)) {
                showToast("请输入交货期")
                return false
            }
            if (it.deliveryPeriod.toInt() <= 0) {
                showToast("交货期必须大于0天")
                return false
            }
        }

        // Visibility of the tax group stands in for the tax radio choice, since onCheckedChanged
        // keeps the two in step.
        if (findViewById<Group>(R.id.group_tax).visibility == View.VISIBLE) {
            if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.ed_tax_rate).text.toString().trim())) {
                showToast("请输入税率")
                return false
            }
        }

        if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_company_name).text.toString().trim())) {
            showToast("请输入公司名称")
            return false
        }

        if (!BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_area_code).text.toString().trim())) {
            if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_contract_landline).text.toString().trim())) {
                showToast("请输入固定电话号码")
                return false
            }
        }

        if (!BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_contract_landline).text.toString().trim())) {
            if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_area_code).text.toString().trim())) {
                showToast("请输入区号")
                return false
            }
        }

        // At least one of mobile or landline must be given; the area code alone does not count.
        if (BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_contract_tel).text.toString().trim())
            && BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_contract_landline).text.toString().trim())) {
            showToast("请输入联系电话")
            return false
        }

        // The mobile number and the email are optional, but each is format-checked when it is
        // filled in.
        if (!BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_contract_tel).text.toString().trim())) {
            if (!BaseUtils.isMobileNumber(findViewById<EditText>(R.id.et_contract_tel).text.toString().trim())) {
                showToast("请输入正确的手机号")
                return false
            }
        }

        if (!BaseUtils.isEmptyStr(findViewById<EditText>(R.id.et_email).text.toString().trim())) {
            if (!BaseUtils.isEmail(findViewById<EditText>(R.id.et_email).text.toString().trim())) {
                showToast("请输入正确邮箱")
                return false
            }
        }
        return true
    }

    /**
     * Lazy, so it is first built when initView asks for the enquiry details, even though it is
     * declared after the methods that use it.
     */
    private val mPresenter: PublishQuotePresenter by lazy {
        PublishQuotePresenter(this)
    }
}
