/*
 * Shows one invoice's details and lets the user download its voucher file. The invoice id comes
 * from the CommonForm launch parameter. initView sets the header title and asks the presenter for
 * the detail, and the presenter calls back onInvoiceDetailResponse to fill the text views. When
 * vouchers exist, that callback also builds an image carousel. Swiping the carousel keeps fileUrl
 * pointing at the visible voucher, and the download button passes that URL to the presenter.
 */
package com.calrifen.mine.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer
import com.obnolia.annotation.SingleClick
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.calrifen.mine.R
import com.calrifen.mine.presenter.IInvoiceDetailView
import com.calrifen.mine.presenter.InvoiceDetailPresenter
import com.calrifen.product.plant.InvoiceDetail

//发票详情
class InvoiceDetailActivity : BaseActivity(), IInvoiceDetailView, View.OnClickListener {
    private val mPresenter by lazy { InvoiceDetailPresenter(this) }
    /**
     * Resolved lazily on first use in initView. The launch parameter must be a CommonForm,
     * otherwise the cast throws.
     */
    private val id: String by lazy {
        val form = getParam<Any?>() as CommonForm
        form.mainId
    }
    /**
     * URL of the voucher currently on screen. It stays empty until a detail with vouchers arrives,
     * and the download click checks for that.
     */
    private var fileUrl = ""

    override fun initListener() {
        val headView = findViewById<View>(R.id.head_view)
        val ivLeft = headView.findViewById<ImageView>(R.id.iv_top_left)
        ivLeft.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_download).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.activity_invoice_detail

    override fun initView() {
        val headView = findViewById<View>(R.id.head_view)
        val tvMiddle = headView.findViewById<View>(R.id.middle_view) as TextView
        tvMiddle.text = getResString(R.string.txt_my_bill)
        mPresenter.getInvoiceDetail(id)
    }

    override fun onInvoiceDetailResponse(detail: InvoiceDetail) {
        findViewById<TextView>(R.id.tv_invoice_title).text = detail.title
        findViewById<TextView>(R.id.tv_invoice_tax).text = detail.taxpayerCode

        // Builds the label from two codes. For example, way 1 with kind 2 yields 增值税电子普通发票. A code
        // other than 1 or 2 just drops its part, so way 3 with kind 1 gives 增值税专用发票.
        var invoiceType = "增值税"
        if (detail.way == 1) {
            invoiceType += "电子"
        } else if (detail.way == 2) {
            invoiceType += "纸质"
        }
        if (detail.kind == 1) {
            invoiceType += "专用"
        } else if (detail.kind == 2) {
            invoiceType += "普通"
        }
        invoiceType += "发票"
        findViewById<TextView>(R.id.tv_invoice_type).text = invoiceType
        findViewById<TextView>(R.id.tv_invoice_price).text =
            getResString(R.string.money_fu) + detail.price
        findViewById<TextView>(R.id.tv_invoice_content).text = detail.content
        findViewById<TextView>(R.id.tv_order_number).text = detail.mainId
        findViewById<TextView>(R.id.tv_shop_name).text = detail.shopName
        // Vouchers are optional. Without them the counter, the carousel and fileUrl are left as
        // they were, so a download tap shows the missing-link toast.
        if (BaseUtils.isEmptyList(detail.invoiceVoucher).not()) {
            // Starts the counter at the first page and presets fileUrl to the first voucher, so a
            // download works before any swipe.
            findViewById<TextView>(R.id.tv_voucher_image_count).text = "1/${detail.invoiceVoucher!!.size}"
            fileUrl = detail.invoiceVoucher!![0]
            bindDeviceParamAdapter(detail.invoiceVoucher!!)
        }
        findViewById<TextView>(R.id.tv_order_detail).setOnClickListener {
            ControllerFactory.getAppController()
                .goToOrderDetails(detail.mainId, detail.orderType)
        }
    }

    /**
     * Configures the carousel with the voucher list, a per-image loader and a page listener that
     * tracks the selection.
     */
    private fun bindDeviceParamAdapter(imageList: List<String>) {
        val vpVoucher = findViewById<Banner>(R.id.vp_voucher)
        vpVoucher.setBannerAnimation(DefaultTransformer::class.java).setImages(imageList)
            .setBannerStyle(0)
            .setImageLoader(object : ImageLoaderInterface<ImageView> {
                override fun createImageView(context: Context): ImageView {
                    return ImageView(context)
                }

                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // PDF paths get a fixed PDF icon instead of being loaded as an image. All
                    // other paths are loaded through GlideUtils.
                    if ((path as String).endsWith(".pdf")) {
                        Glide.with(this@InvoiceDetailActivity)
                            .load(R.drawable.icon_invoice_pdf).into(imageView)
                    } else {
                        GlideUtils.showImageView(this@InvoiceDetailActivity, path, imageView)
                    }
                }
            })
            .isAutoPlay(false).start().setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Keeps the counter and fileUrl in step with the page. Position 0 shows 1/n and
                // selects the first URL.
                override fun onPageSelected(position: Int) {
                    findViewById<TextView>(R.id.tv_voucher_image_count).text = "${position + 1}/${imageList.size}"
                    fileUrl = imageList[position]
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_download -> {
                // Downloads only once a voucher URL has been set. Otherwise it shows a toast
                // saying the file link does not exist.
                if (BaseUtils.isEmptyStr(fileUrl).not()) {
                    mPresenter.downloadFile(this, fileUrl)
                } else {
                    showToast("文件链接不存在")
                }
            }
        }
    }

}
