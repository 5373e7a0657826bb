/*
 * Screen where a buyer fills in and publishes an enquiry: a list of goods to buy, quote deadline,
 * delivery window, delivery and supplier regions, tax and invoice choices, contact details and
 * attached files. initView builds the goods and file lists, and initListener wires every input.
 * Category, address, invoice and file pickers are handed to PublishEnquiryPresenter, which answers
 * through the IPublishEnquiryView callbacks; these write into the fields below or into goods rows.
 * Publishing runs checkParam first. With attachments, uploadFiles runs and uploadFileSuccess
 * continues into makeParam; without them, makeParam starts from a fresh request. makeParam reads
 * the widgets and passes the request to the presenter, and onPublishSuccess closes the screen.
 */
package com.calrifen.store.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.obnolia.common.base.activity.BaseCameraActivity
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.dialog.EnquiryGoodsLimitDialog
import com.obnolia.common.listener.OnItemClickListener
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DateTimeUtils
import com.obnolia.common.utils.DecimalInputTextWatcher
import com.obnolia.common.utils.UriUtlis
import com.calrifen.product.helper.TimerSelectHelper
import com.calrifen.product.plant.CategoryBean
import com.calrifen.product.plant.EnquiryGoodsInformation
import com.calrifen.product.plant.JsonAddress.JsonAddressModel
import com.calrifen.product.plant.OpenInvoiceRequire
import com.calrifen.product.plant.PublishEnquiryRequest
import com.calrifen.product.plant.RefreshInquiryData
import com.calrifen.product.utils.SoftKeyBoardListener
import com.calrifen.store.R
import com.calrifen.store.adpater.PublishEnquiryGoodsAdapter
import com.calrifen.store.adpater.UploadFilesAdapter
import com.calrifen.store.presenter.IPublishEnquiryView
import com.calrifen.store.presenter.PublishEnquiryPresenter
import kotlinx.android.synthetic.main.activity_publish_enquiry.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

class PublishEnquiryActivity : BaseCameraActivity(), IPublishEnquiryView {

    /**
     * Local paths of attached files. The same list object backs uploadFileAdapter, so each change
     * must be followed by notifyDataSetChanged. It is also passed to the presenter for selection
     * and upload.
     */
    private val mFileList = mutableListOf<String>()
    private val uploadFileAdapter by lazy { UploadFilesAdapter(this, mFileList, 5) }

    private val goodsAdapter by lazy { PublishEnquiryGoodsAdapter() }
    /**
     * Index of the goods row whose category picker is open. It is set before getGoodsCategory is
     * called and read in onSelectedGoodsClassify, and it stays -1 until the first category tap.
     */
    private var goodsPosition = -1

    /**
     * County code from the three-level address result, sent as deliveryPlaceID. It stays empty
     * until an address is chosen, but checkParam still requires the delivery address text.
     */
    private var deliveryAddressId = ""
    /**
     * City code from the two-level address result, sent as supplierPlaceID. It may stay empty
     * because no check requires it.
     */
    private var supplierPlaceID = ""
    /**
     * Starts at 1 and is replaced by onSelectedInvoiceType. checkParam requires the invoice label
     * to be filled, so a published request carries a value the user picked.
     */
    private var invoiceType: Int = 1

    private val mPresenter by lazy { PublishEnquiryPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_publish_enquiry

    override fun initView() {
        setTitle(getString(R.string.txt_publish_enquiry))

        //采购物品
        rl_enquiry_goods.layoutManager = LinearLayoutManager(this)
        rl_enquiry_goods.adapter = goodsAdapter
        // Seeds one blank goods row so there is an item to fill in when the screen opens.
        goodsAdapter.addData(EnquiryGoodsInformation())

        //实物凭证文件
        val gridLayoutManager = GridLayoutManager(this, 5)
        rl_file.layoutManager = gridLayoutManager
        rl_file.adapter = uploadFileAdapter

    }

    override fun initListener() {
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            // Hides the keyboard before leaving so it does not stay open over the previous screen.
            BaseUtils.hideKeyBoard(this)
            finish()
        })

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // Hides the bottom options while the keyboard is up and shows them again when it
                // closes.
                group_bottom_option.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                group_bottom_option.visibility = View.VISIBLE
            }
        })

        //金额输入小数点处理
        ed_tax_rate.addTextChangedListener(DecimalInputTextWatcher(ed_tax_rate, 2, 2))

        //增值税发票点击事件
        rg_is_contain_tax.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_contain_tax) {
                group_tax.visibility = View.VISIBLE
            } else if (checkedId == R.id.rb_not_contain) {
                // Switching to tax-exclusive clears the rate, so switching back starts from an
                // empty field. makeParam sends the rate only when tax-inclusive is checked.
                ed_tax_rate.setText("")
                group_tax.visibility = View.GONE
            }
        }

        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.et_goods_classify) {
                //选择分类
                goodsPosition = position
                BaseUtils.hideKeyBoard(this)
                // The row index is stored first because the category result arrives later through
                // onSelectedGoodsClassify.
                mPresenter.getGoodsCategory(this)
            } else if (view.id == R.id.tv_delete) {
                // Moves focus to the scroll view so a row's text field loses focus before the rows
                // change.
                scroll_view.requestFocus()
                scroll_view.isFocusable = true
                scroll_view.isFocusableInTouchMode = true
                //删除采购物品
                if (goodsAdapter.data.size <= 2) {
                    // With two rows or fewer, the row is removed from the data and the whole list
                    // is refreshed, so every remaining row rebinds. adapter.remove is used only
                    // for longer lists.
                    goodsAdapter.data.removeAt(position)
                    goodsAdapter.notifyDataSetChanged()
                } else {
                    goodsAdapter.remove(position)
                }
            }
        }

        tv_add_goods.setOnClickListener {
            // Caps the list at 20 goods rows; past that, a dialog is shown and no row is added.
            if (goodsAdapter.data.size >= 20) {
                EnquiryGoodsLimitDialog(this).setContentText("添加更多物品或批量导入采购单请在电脑浏览器打开示例平台")
                    .setMarkText("www.shop.example").show()

            } else {
                scroll_view.requestFocus()
                scroll_view.isFocusable = true
                scroll_view.isFocusableInTouchMode = true
                //添加采购物品
                val enquiryGoodsInformation = EnquiryGoodsInformation()
                //设置当前时间戳
                enquiryGoodsInformation.data = System.currentTimeMillis()
                // Going from one row to two also uses a full refresh so the first row rebinds;
                // otherwise the row is appended with addData.
                if (goodsAdapter.data.size == 1) {
                    goodsAdapter.data.add(enquiryGoodsInformation)
                    goodsAdapter.notifyDataSetChanged()
                } else {
                    goodsAdapter.addData(enquiryGoodsInformation)
                }
            }
        }

        //截至日期
        ed_enquiry_require.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            TimerSelectHelper.initTimeSelect(
                this,
                Calendar.getInstance().apply {
                    // The Calendar passed to the picker is now plus 86,400,000 ms, i.e. 24 hours
                    // ahead.
                    timeInMillis += 86400000
                },
                OnTimeSelectListener { date, _ ->
                    val time = DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT)
                    ed_enquiry_require.text = time
                })
        }

        //交货期望  开始时间
        ed_hope_delivery_data_start.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            TimerSelectHelper.initTimeSelect(
                this,
                Calendar.getInstance().apply {
                    timeInMillis += 86400000
                },
                OnTimeSelectListener { date, _ ->
                    val startTime = DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT)
                    val endTime = ed_hope_delivery_data_end.text.toString()
                    if (!BaseUtils.isEmptyStr(endTime)) {
                        // Both dates are compared at 00:00:00, and a result of 1 means the start
                        // is later. In that case a toast is shown and the field keeps its old
                        // text. Equal dates pass.
                        if (DateTimeUtils.getTimeCompareSize("$startTime 00:00:00", "$endTime 00:00:00") == 1) {
                            showToast("开始时间不能大于结束时间")
                            return@OnTimeSelectListener
                        }
                    }
                    ed_hope_delivery_data_start.text = DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT)
                })
        }

        //交货期望  结束时间
        ed_hope_delivery_data_end.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            TimerSelectHelper.initTimeSelect(
                this,
                Calendar.getInstance().apply {
                    timeInMillis += 86400000
                },
                OnTimeSelectListener { date, _ ->
                    val startTime = ed_hope_delivery_data_start.text.toString()
                    val endTime = DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT)
                    if (!BaseUtils.isEmptyStr(endTime)) {
                        // Same check for the end pick, using the start date already shown.
                        if (DateTimeUtils.getTimeCompareSize("$startTime 00:00:00", "$endTime 00:00:00") == 1) {
                            showToast("开始时间不能大于结束时间")
                            return@OnTimeSelectListener
                        }
                    }
                    ed_hope_delivery_data_end.text = DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT)
                })
        }

        //交货地
        ed_delivery_address.setOnClickListener {
            mPresenter.getAddress(this)
        }
        //发票请求
        tv_invoice_require_select.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            mPresenter.showInvoiceEnquiryOption(this)
        }

        //位置
        tv_location_select.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            mPresenter.getAddress(this, false)
        }

        uploadFileAdapter.setOnChildClickListener(OnItemClickListener { view, position ->
            if (view.id == R.id.iv_close) {
                // Removes the file at the tapped position, then redraws the grid.
                mFileList.removeAt(position)
                uploadFileAdapter.notifyDataSetChanged()
            } else if (view.id == R.id.iv_avatar) {
                // Tapping the add tile opens file selection and passes the current list.
                mPresenter.selectUploadFile(this, mFileList)
            }
        })

        //发布
        tv_publish.setOnClickListener {
            // Nothing is sent unless every check passes. Files must upload first so that their
            // result can go into the request.
            if (checkParam()) {
                if (mFileList.isEmpty()) {
                    makeParam(PublishEnquiryRequest())
                } else {
                    mPresenter.uploadFiles(this, mFileList)
                }
            }
        }

    }

    /**
     * 选择图片时
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, or picks without data, are ignored.
        if (resultCode != Activity.RESULT_OK || data == null)
            return
        // Request 200 returns several paths under "select_result". Paths already in the list are
        // skipped, so picking the same image twice keeps one entry.
        if (requestCode == 200) {
            //多选图片
            val list = data.getStringArrayListExtra("select_result")
            if (!BaseUtils.isEmptyList(list)) {
                list?.forEach {
                    if (!mFileList.contains(it))
                        mFileList.add(it)
                }
                uploadFileAdapter.notifyDataSetChanged()
            }
        } else if (requestCode == 10011) {
            //相册
            val resultUri = data.data
            // Request 10011 returns a single Uri, which is turned into a path. The path is added
            // only if presenter.checkFile accepts it.
            val filePath = UriUtlis.getPath(this, resultUri)
            if (mPresenter.checkFile(filePath)) {
                mFileList.add(filePath)
            }
            uploadFileAdapter.notifyDataSetChanged()
        }
    }

    override fun onSelectedGoodsClassify(
        first: CategoryBean?,
        second: CategoryBean?,
        third: CategoryBean?
    ) {
        // Stores three names, using an empty string for each missing level. categoryID takes the
        // deepest level picked: with first and second set but third null, it is second.id. If all
        // three are null, first!! throws.
        val category: MutableList<String> = ArrayList()
        category.add(first?.name ?: "")
        category.add(second?.name ?: "")
        category.add(third?.name ?: "")
        (goodsAdapter.data[goodsPosition] as EnquiryGoodsInformation).categoryID =
            third?.id ?: (second?.id ?: first!!.id)
        (goodsAdapter.data[goodsPosition] as EnquiryGoodsInformation).categoryName = category
        // Only the edited row is rebound.
        goodsAdapter.notifyItemChanged(goodsPosition)
    }

    override fun onSelectedAddress(
        showThirdSwitch: Boolean,
        provinse: JsonAddressModel?,
        city: JsonAddressModel?,
        county: JsonAddressModel?
    ) {
        if (showThirdSwitch) {
            // The three-level result sets the delivery id and a text joining province, city and
            // county names with spaces. The other branch stores a city code and a two-name text.
            deliveryAddressId = county?.Code ?: ""
            ed_delivery_address.text = "${provinse?.Name} ${city?.Name} ${county?.Name ?: ""}"
        } else {
            supplierPlaceID = city?.Code ?: ""
            tv_location_select.text = "${provinse?.Name} ${city?.Name}"
        }

    }

    override fun onSelectedInvoiceType(invoiceRequire: OpenInvoiceRequire) {
        // Keeps the numeric type for the request and shows the name; the shown text is what
        // checkParam checks.
        invoiceType = invoiceRequire.type
        tv_invoice_require_select.text = invoiceRequire.name
    }

    override fun uploadFileSuccess(files: List<UploadB>?) {
        val request = PublishEnquiryRequest()
        // The uploaded file descriptions are stored as one JSON string, then the rest of the
        // request is filled in.
        val fileJson = Gson().toJson(files)
        request.enquiryFileList = fileJson
        makeParam(request)
    }

    override fun onPublishSuccess() {
        showToast("发布成功")
        // Posts RefreshInquiryData so subscribers can reload, and returns RESULT_OK to the caller.
        EventBus.getDefault().post(RefreshInquiryData())
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 构造请求参数
     */
    private fun makeParam(request: PublishEnquiryRequest) {
        //标题
        request.title = et_enquiry_title.text.toString().trim()

        //询价商品，多件商品时使用集合
        request.productList = Gson().toJson(goodsAdapter.data)

        //截至日期
        request.deadline = "${ed_enquiry_require.text.toString().trim()} 23:59:59"

        //期望交货时间
        if (!(BaseUtils.isEmptyStr(ed_hope_delivery_data_start.text.toString()) &&
                    BaseUtils.isEmptyStr(ed_hope_delivery_data_start.text.toString()))
        ) {
            // The delivery window is sent as one string, the start and end dates joined by "至".
            request.expected =
                ed_hope_delivery_data_start.text.toString() + "至" + ed_hope_delivery_data_end.text.toString()
        }

        //交货地址
        request.deliveryPlaceID = deliveryAddressId

        //具体地址
        request.address = et_address_detail.text.toString().trim()

        //补充说明
        request.supplement = et_replenish_explain.text.toString().trim()

        //是否含税 1-含税，2-不含税
        request.includeTax = if (rb_contain_tax.isChecked) 1 else 2

        //发票税率
        if (rb_contain_tax.isChecked) {
            // The rate is sent only for tax-inclusive enquiries, and checkParam has already
            // limited it to 100 and two decimals.
            request.invoiceTax = ed_tax_rate.text.toString().trim()
        }

        //开票要求
        request.invoiceType = invoiceType
        //地区id 询价供应商所在地
        request.supplierPlaceID = supplierPlaceID

        //注册资本
        request.supplierCapital = ed_register_capital.text.toString().trim()

        //供应商资质要求
        request.supplierCertificate = if (rb_credentials.isChecked) rb_credentials.text.toString() else ""

        //支付方式
        request.payType = et_payment_mode.text.toString()

        //公司名称
        request.inquirerName = et_company_name.text.toString()

        //联系人
        request.inquirerContactMan = et_contract_name.text.toString()

        //预留电话
        request.inquirerTel = et_contract_tel.text.toString()

        //区号
        if (!BaseUtils.isEmptyStr(et_area_code.text.toString().trim()))
            // The landline is sent as area code, a dash, then the number; for example "010" and
            // "12345678" give "010-12345678". checkParam ensures the two are filled together.
            request.inquirerPhone = "${et_area_code.text.toString().trim()}-${et_contract_landline.text.toString().trim()}"

        //邮箱
        request.inquirerEmail = et_email.text.toString()

        //是否公开询价
        when {
            // The first checked option decides the value: 1, 2 or 3. If none is checked,
            // inquirerPublicInfo is left as the request's default.
            rb_open_information.isChecked -> {
                //公开信息
                request.inquirerPublicInfo = 1
            }
            rb_quote_open.isChecked -> {
                //询价开启
                request.inquirerPublicInfo = 2
            }
            rb_hide_information.isChecked -> {
                //隐藏信息
                request.inquirerPublicInfo = 3
            }
        }

        // Logs the whole request as JSON.
        MLog.d("--------------------->${Gson().toJson(request)}")

        // The presenter sends the request, and success comes back through onPublishSuccess.
        mPresenter.publishEnquiry(request)
    }

    /**
     * 检查参数
     * @return 是否成功
     */
    private fun checkParam(): Boolean {

        // Checks run in form order; the first failure shows its toast and returns false, so only
        // one message appears at a time.
        if (BaseUtils.isEmptyStr(et_enquiry_title.text.toString().trim())) {
            showToast("请输入询价单标题")
            return false
        }

        // Every goods row must have a non-blank name, a quantity above zero and a non-blank unit.
        // A quantity of 0 or below is rejected.
        for (item in goodsAdapter.data.toTypedArray()) {

            //物品名称
            if (BaseUtils.isEmptyStr(item.goodsName.trim())) {
                showToast("请输入物品名称")
                return false
            }

            //采购数量
            if (item.quantity <= BigDecimal.ZERO) {
                showToast("请输入物品采购量")
                return false
            }

            //物品单位
            if (BaseUtils.isEmptyStr(item.unit.trim())) {
                showToast("请输入物品单位")
                return false
            }

        }

        //交货期望
        if (!BaseUtils.isEmptyStr(ed_hope_delivery_data_start.text.toString())) {
            // The delivery window must have both dates or neither: a start alone or an end alone
            // is rejected.
            if (BaseUtils.isEmptyStr(ed_hope_delivery_data_end.text.toString())) {
                showToast("请选择期望交货截止日期")
                return false
            }
        }
        if (!BaseUtils.isEmptyStr(ed_hope_delivery_data_end.text.toString())) {
            if (BaseUtils.isEmptyStr(ed_hope_delivery_data_start.text.toString())) {
                showToast("请选择期望交货开始日期")
                return false
            }
        }

        //截至日期
        if (BaseUtils.isEmptyStr(ed_enquiry_require.text.toString().trim())) {
            // Quote deadline is required; makeParam adds 23:59:59 to it.
            showToast("请选择报价截止日期")
            return false
        }

        //交货地
        if (BaseUtils.isEmptyStr(ed_delivery_address.text.toString().trim())) {
            showToast("请选择交货地")
            return false
        }

        //发票税率
        if (rb_contain_tax.isChecked) {
            // A tax-inclusive enquiry needs a rate.
            if (BaseUtils.isEmptyStr(ed_tax_rate.text.toString())) {
                showToast("请输入税率")
                return false
            }
        }

        if (rb_contain_tax.isChecked) {
            val percentage = ed_tax_rate.text.toString().trim().split(".")
            // The rate must not exceed 100 or have more than two decimals. For example, "12.345"
            // splits into "12" and "345", which is three decimals and is rejected; "100.5" is over
            // 100 and is rejected.
            if (BigDecimal(ed_tax_rate.text.toString().trim()) > BigDecimal(100) || (percentage.size > 1 && percentage[1].length > 2)) {
                showToast("请输入100以内、最多2位小数的税率")
                return false
            }
        }

        //开票要求
        if (BaseUtils.isEmptyStr(tv_invoice_require_select.text.toString().trim())) {
            // An invoice type must have been chosen, judged by its shown label.
            showToast("请选择发票类型")
            return false
        }

        //公司名称
        if (BaseUtils.isEmptyStr(et_company_name.text.toString().trim())) {
            showToast("请输入公司名称")
            return false
        }

        //联系电话
        if (BaseUtils.isEmptyStr(et_contract_tel.text.toString().trim()) && BaseUtils.isEmptyStr(
                et_contract_landline.text.toString().trim()
            )
        ) {
            // At least one of mobile or landline is needed.
            showToast("请输入联系电话")
            return false
        }

        if (!BaseUtils.isEmptyStr(et_area_code.text.toString().trim()) && BaseUtils.isEmptyStr(
                et_contract_landline.text.toString().trim()
            )
        ) {
            showToast("请输入固定电话号码")
            return false
        }

        if (!BaseUtils.isEmptyStr(et_contract_landline.text.toString().trim()) && BaseUtils.isEmptyStr(
                et_area_code.text.toString().trim()
            )
        ) {
            showToast("请输入区号")
            return false
        }

        if (!BaseUtils.isEmptyStr(et_contract_tel.text.toString().trim()) && !BaseUtils.isMobileNumber(
                et_contract_tel.text.toString().trim()
            )
        ) {
            showToast("请输入正确的手机号")
            return false
        }

        if (!BaseUtils.isEmptyStr(et_email.text.toString().trim()) && !BaseUtils.isEmail(et_email.text.toString().trim())) {
            showToast("请输入正确邮箱")
            return false
        }

        // Every check passed, so the caller may upload or build the request.
        return true

    }

}
