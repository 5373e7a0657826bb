/*
 * Shows the details of one price quote. It reads an id from the launch parameters, asks the
 * presenter for the quote, and fills the screen when the presenter calls back through
 * getQuotePriceInfoSuccess. The adapter shares mList with the activity, so rows appear by adding
 * to mList and notifying the adapter. productQuotes is set only when a response carries at least
 * one quote row, and the tvMore listener reads it to pass the quote set on as JSON. Attachments
 * appear as file-type icons or image thumbnails that open a detail screen when tapped.
 */
package com.calrifen.mine.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.dialog.EnquiryGoodsLimitDialog
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.SpannableStringUtils
import com.calrifen.mine.R
import com.calrifen.mine.adapter.QuotedPriceInfoAdapter
import com.calrifen.mine.contract.IQuotedPriceInfoView
import com.calrifen.mine.contract.QuotedPriceInfoPresenter
import com.calrifen.product.plant.ProductQuotesListData
import com.calrifen.product.plant.ProductQuotesListInfo
import com.calrifen.product.plant.QuotePriceInfoBean
import kotlinx.android.synthetic.main.activity_quoted_price_info.*

class QuotedPriceInfoActivity : BaseActivity(), IQuotedPriceInfoView {
    // Stays null until a response has a non-empty quotes list, and the tvMore listener checks it
    // before use.
    private var productQuotes: ProductQuotesListData? = null
    val mList: MutableList<ProductQuotesListInfo> by lazy { arrayListOf() }
    // Built over mList itself, so rows added to mList show up after a notify call.
    val adapter: QuotedPriceInfoAdapter by lazy { QuotedPriceInfoAdapter(this, mList) }
    private val mPresenter: QuotedPriceInfoPresenter by lazy { QuotedPriceInfoPresenter(this) }
    private var id: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_quoted_price_info
    }

    // Without a CommonForm whose data is set, the activity closes before any view setup or
    // request. Otherwise form.data becomes the id sent to the presenter.
    override fun initView() {
        val form = getParam<Any?>() as CommonForm?
        if (form == null || form.data == null) {
            MLog.e("QuotedPriceInfoActivity ：检查传递参数！！")
            finish()
            return
        }
        id = form.data
        setTitle("报价详情")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener { finish() })
        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The request is started last, after the adapter is attached, so the success callback
        // finds the list ready to take rows.
        mPresenter.getQuotePriceInfo(id)
    }

    override fun initListener() {
        tvMore.setOnClickListener {
            if (!BaseUtils.isEmptyObj(productQuotes)) {
                val size = productQuotes?.quotes?.size ?: 0
                // Only 1 to 20 items can be handled here; otherwise the user is pointed to the desktop site
                if (1 > size || 20 < size) {
                    EnquiryGoodsLimitDialog(this)
                        .setContentText("物品项过多，避免操作错误请在电脑浏览器打开中商商城")
                        .setMarkText("www.store.example").show()
                    return@setOnClickListener
                }
                // The whole productQuotes object is serialized and handed to the inquiry screen,
                // not only the single row shown here. Nothing happens if serialization returns
                // null.
                BaseUtils.getGsonString(productQuotes)?.let {
                    ControllerFactory.getAppController().goToInquiryProductsActivity(it)
                }
            }
        }
    }

    override fun getQuotePriceInfoSuccess(data: QuotePriceInfoBean) {
        initData(data)
    }

    // Optional groups (date, supplement, contact name, email) are only made visible when their
    // value is non-empty and are never hidden here, so missing data relies on their layout
    // default.
    @SuppressLint("SetTextI18n")
    private fun initData(data: QuotePriceInfoBean) {
        tvTitle.text = data.title

        data.expected?.let {
            if (it.isNotEmpty()) {
                groupDate.visibility = View.VISIBLE
                tvDate.text = it
            }
        }

        tvInquirer.text = data.inquirerName
        tvPlace.text = data.deliveryPlace
        Log.e("TAG", "initData: ${data.productQuotes}")
        data.productQuotes?.let {
            val quotes = it.quotes
            if (quotes != null && quotes.size > 0) {
                productQuotes = data.productQuotes
                // Only the first quote row is put in the list, even when more exist. Each
                // successful call adds another row, since mList is never cleared.
                mList.add(quotes[0])
                adapter.notifyItemInserted(mList.size - 1)
            }
            // The total and the amount in words are shown whenever productQuotes exists, even with
            // no quote rows.
            tvTotal.text = "${it.total}元"
            tvOverallPrice.text = it.capitalFigures
        }

        tvIsTaxIncluded.text = if (data.quoteTaxInclude == 1) "是" else "否"
        // A flag of 1 means tax is included. Any other value, including 0, hides both the tax-rate
        // label and its value.
        if (data.quoteTaxInclude == 1) {
            text4.visibility = View.VISIBLE
            tvTaxRate.visibility = View.VISIBLE
            tvTaxRate.text = "${data.quoteTaxRate}%"
        } else {
            text4.visibility = View.GONE
            tvTaxRate.visibility = View.GONE
        }

        tvIsIncludeFreight.text = if (data.quoteShippingInclude == 1) "是" else "否"
        data.supplement?.let {
            if (it.isNotEmpty()) {
                groupSupplement.visibility = View.VISIBLE
                tvSupplement.text = SpannableStringUtils.getColorSpan(it, ContextCompat.getColor(this, R.color.color_title_light), 0, it.length)
            }
        }

        tvCompanyName.text = data.supplierName
        data.supplierContactMan?.let {
            if (it.isNotEmpty()) {
                groupContractName.visibility = View.VISIBLE
                tvContractName.text = it
            }
        }
        tvContractTel.text = data.supplierPhone
        data.supplierEmail?.let {
            if (it.isNotEmpty()) {
                groupEmail.visibility = View.VISIBLE
                tvContractEmail.text = it
            }
        }


        if ((data.quoteFileList?.size ?: 0) > 0) {
            groupAnnex.visibility = View.VISIBLE
        } else {
            groupAnnex.visibility = View.GONE
        }
        // Only the first five files get a slot, imageView1 to imageView5, and later files are
        // skipped. The group is shown for any non-empty list.
        data.quoteFileList?.forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    loadFile(it.url, imageView1)
                }
                1 -> {
                    loadFile(it.url, imageView2)
                }
                2 -> {
                    loadFile(it.url, imageView3)
                }
                3 -> {
                    loadFile(it.url, imageView4)
                }
                4 -> {
                    loadFile(it.url, imageView5)
                }
            }
        }

    }

    // Extensions are matched case-sensitively, so ".PDF" falls through to the image loader.
    private fun loadFile(url: String, view: ImageView) {
        when {
            url.endsWith(".doc") || url.endsWith(".docx") -> {
                Glide.with(this).load(R.drawable.icon_word).into(view)
            }
            url.endsWith(".xls") || url.endsWith(".xlsx") -> {
                Glide.with(this).load(R.drawable.icon_excel).into(view)
            }
            url.endsWith(".pdf") -> {
                Glide.with(this).load(R.drawable.icon_pdf).into(view)
            }
            else -> {
                GlideUtils.loadImageView(this, url, view)
            }
        }
        view.setOnClickListener { showURL(url) }

    }

    private fun showURL(url: String) {
        when {
            // Suffixes are matched here without the dot, so this check is looser than the one in
            // loadFile. Any url not matched opens in the image detail screen.
            url.endsWith("doc") || url.endsWith("docx") || url.endsWith("xls") || url.endsWith("xlsx") || url.endsWith("pdf") -> {
                ControllerFactory.getAppController().goToFileDetailsAcrivity(url)
            }
            else -> {
                ControllerFactory.getAppController().goImageDetailActivity(url)
            }
        }
    }
}
