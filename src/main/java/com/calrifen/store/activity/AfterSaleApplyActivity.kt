/*
 * Shows a form for filing or editing an after-sale request (refund only, or refund with goods
 * return) for a single order item. initFormData parses the passed CommonForm into an
 * AfterSaleApplyBean and a request type, and initView reads both, so initFormData must run first.
 * The activity shares its picture list with the upload adapter. The presenter fetches reason
 * lists, which arrive in callBackReturnReasonList, and uploads vouchers, which arrive in
 * uploadImgSuccess. Submitting checks the chosen reason and the amount, uploads the pictures, then
 * creates or alters the request and finishes with RESULT_OK.
 */
package com.calrifen.store.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obnolia.common.base.activity.BaseCameraActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.base.model.UploadP
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.listener.OnItemClickListener
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.TakePictureTypeDialog
import com.calrifen.product.dialog.CustomGoodsDetailsDialog
import com.calrifen.product.plant.AfterSaleApplyBean
import com.calrifen.product.plant.AfterSaleEditResponse
import com.calrifen.product.plant.AfterSaleRequest
import com.calrifen.product.plant.ReturnReasonBean
import com.calrifen.store.R
import com.calrifen.store.adpater.UploadImageAdapter
import com.calrifen.store.iview.IAfterSaleApplyView
import com.calrifen.store.presenter.AfterSaleApplyPresenter
import com.calrifen.store.widget.BottomListSelectDialog
import kotlinx.android.synthetic.main.activity_after_sale_apply.*
import java.math.BigDecimal

/**
 * Acts as the view for AfterSaleApplyPresenter and as the click listener that UploadImageAdapter
 * calls back for its add and close buttons.
 */
class AfterSaleApplyActivity : BaseCameraActivity() , OnItemClickListener, IAfterSaleApplyView {
    private val leftImg by lazy { layout_head.findViewById<ImageView>(R.id.iv_top_left) }
    private val presenter by lazy { AfterSaleApplyPresenter(this) }
    private lateinit var adapter: UploadImageAdapter
    //状态入参
    private var type = 1 //1:退款申请 2:退款退货
    /**
     * Holds one of the companion state constants and is passed to the presenter when reasons are
     * fetched, so it decides which reason list comes back.
     */
    var GOOD_STATE_CURRENT = GOOD_STATE_NOT_RECEIVED
    /**
     * The adapter gets this same list object, so adding or removing entries here and then
     * notifying the adapter updates the grid; entries starting with "http" count as already
     * uploaded.
     */
    private var mPicLists: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * Used both as the grid's span count and as the adapter's picture limit, so all five vouchers
     * fit in one row.
     */
    private var UPLOAD_VAUCHOR_MAX = 5
    /**
     * Stays false during the prefill fetch in initView, so the callback only labels the saved
     * reason; it turns true on the first tap and is never reset.
     */
    private var isShowReturnDialog = false
    private var afterSaleBean : AfterSaleApplyBean? = null //售后数据
    private var mList: ArrayList<ReturnReasonBean> = arrayListOf() //退款原因集合
    /**
     * An empty or null value means no reason is chosen, and submitting is blocked until one is
     * picked.
     */
    private var mSelectedReasonId:String? = "" //选中的退货原因

    override fun initFormData() {
        super.initFormData()
        val param = getParam() as CommonForm?
        if (param == null || null == param.data) {
            MLog.e("AfterSaleApplyActivity ：检查传递参数！！")
            finish()
            return
        }
        afterSaleBean = BaseUtils.getGsonObject(param.data, AfterSaleApplyBean::class.java)
        type = param.type
    }

    companion object{
        val GOOD_STATE_RECEIVED = 1 //已收到货
        val GOOD_STATE_NOT_RECEIVED = 2 //未收到货
        val GOOD_STATE_RETURN = 3 //退货
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sale_apply
    }

    override fun initView() {
        layout_head.findViewById<TextView>(R.id.middle_view).text = if (type == 1) "申请退款" else "申请退货退款"
        // Type 2 always means goods are returned, so the received or not received choice is fixed
        // and its row is hidden.
        if (type == 2) {
            GOOD_STATE_CURRENT = GOOD_STATE_RETURN
            rl_goods_state.visibility = View.GONE
        }
        afterSaleBean?.let {
            // An orderState of 2 hides the goods-state row too, whatever the type.
            if (it.orderState == 2) rl_goods_state.visibility = View.GONE
            GlideUtils.showImageView(this@AfterSaleApplyActivity, it.goodsUrl, iv_goods)
            tv_goods_name.text = it.goodsName
            tv_goods_model.text = it.goodsModel
            //“定制”标识
            if (!BaseUtils.isEmptyStr(it.specifications)) {
                tv_goods_model.setTextColor(ContextCompat.getColor(this, R.color.color_1692ff))
                tv_goods_model.isEnabled = true
                tv_goods_customized_label.visibility = View.VISIBLE
            } else {
                tv_goods_model.setTextColor(ContextCompat.getColor(this, R.color.color_8c929a))
                tv_goods_model.isEnabled = false
                tv_goods_customized_label.visibility = View.GONE
            }
            tv_goods_price.text = "¥${it.price.toString()}"
            // The amount field is prefilled with the maximum, and submitting checks any edit
            // against that same maximum.
            tv_return_goods_price.setText(it.maxReturnPrice.toString())
            tv_return_goods_price_explain.text = "金额可修改，最多${it.maxReturnPrice}"
            tv_goods_count.text = "x${it.goodsNum}"
            // Existing certificate URLs are copied into mPicLists, so an edited request shows its
            // earlier pictures and counts them toward the limit.
            if (!BaseUtils.isEmptyList(it.certificate)) {
                it.certificate.forEach {
                    mPicLists.add(it.url)
                }
            }
            // Reason types 1 and 4 map to not received, and 2 and 5 map to received; any other
            // value keeps the current state, which is return for type 2 and not received
            // otherwise.
            when (it.reasonType) {
                1, 4 -> {
                    GOOD_STATE_CURRENT = GOOD_STATE_NOT_RECEIVED
                    tv_goods_state.text = "未收到货"
                }
                2, 5 -> {
                    GOOD_STATE_CURRENT = GOOD_STATE_RECEIVED
                    tv_goods_state.text = "已收到货"
                }
            }
            // A saved reason triggers a fetch of the reason list for the derived state, so the
            // saved reason's label can be shown without the user opening the picker.
            if (it.reasonType != 0) presenter.createReturnReasonId(!BaseUtils.isEmptyStr(afterSaleBean?.specifications), GOOD_STATE_CURRENT) // 原因不为空默认重新加载原因
            mSelectedReasonId = it.reasonId
            tv_return_goods_explain.setText(it.problemDescription)
            val gridLayoutManager = GridLayoutManager(this,UPLOAD_VAUCHOR_MAX)
            rv_voucher.layoutManager = gridLayoutManager
            adapter = UploadImageAdapter(this@AfterSaleApplyActivity, mPicLists, this, UPLOAD_VAUCHOR_MAX)
            rv_voucher.adapter = adapter
        }
    }

    override fun initListener() {
        leftImg.setOnClickListener { finish() } //返回

        //跳转定制商品详情页
        tv_goods_model.setOnClickListener {
            afterSaleBean?.let {
                CustomGoodsDetailsDialog(this).setData(it.goodsModel, it.specifications).show()
            }
        }
        //选择商品状态
        val mGoodsMode = arrayListOf<ReturnReasonBean>()
        // Option ids are the state constants as strings, and the complete listener turns them back
        // into ints with toInt.
        mGoodsMode.add(ReturnReasonBean(GOOD_STATE_NOT_RECEIVED.toString(), "未收到货", true))
        mGoodsMode.add(ReturnReasonBean(GOOD_STATE_RECEIVED.toString(), "已收到货", false))
        rl_goods_state.setOnClickListener {
            BottomListSelectDialog(this).apply {
                setTitle("货物状态")
                setListData(mGoodsMode)
                setCompleteListener {
                    // Reason lists depend on the goods state, so switching state clears the chosen
                    // reason and its label.
                    if (GOOD_STATE_CURRENT != it.reasonId.toInt()) {
                        this@AfterSaleApplyActivity.mSelectedReasonId = ""
                        this@AfterSaleApplyActivity.tv_return_goods_reason.text = ""
                    }
                    GOOD_STATE_CURRENT = it.reasonId.toInt()
                    this@AfterSaleApplyActivity.tv_goods_state.text = it.description
                }
            }.show()
        }
        //选择退款原因
        rl_return_goods_reason.setOnClickListener {
            // The flag is set before the fetch so that showReturnReasonDialog opens the picker
            // when the list arrives.
            isShowReturnDialog = true
            presenter.createReturnReasonId(!BaseUtils.isEmptyStr(afterSaleBean?.specifications), GOOD_STATE_CURRENT)
        }
        //申请售后
        tv_submit.setOnClickListener {
            if(BaseUtils.isEmptyStr(mSelectedReasonId)) { showToast("请选择退款原因") }
            else {//判断退款金额是否可用
                val price = tv_return_goods_price.text.toString().trim()
                val amount: BigDecimal? = price.toBigDecimalOrNull()
                // compareTo returns 1 only when the amount is above the maximum; with a maximum of
                // 100, "100.00" passes, "120" is rejected and "abc" parses to null and is
                // rejected.
                if (!BaseUtils.isEmptyStr(price) && amount != null && amount.compareTo(afterSaleBean?.maxReturnPrice) != 1) {
                    // Both the current list and the original certificates go to the presenter,
                    // which reports back through uploadImgSuccess.
                    presenter.uploadVoucher(this@AfterSaleApplyActivity, mPicLists, afterSaleBean?.certificate)
                } else {
                    showToast("请输入有效的退款金额")
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 200 is used for both the camera and the album launch in
        // showTakePictureMenu, so one branch handles both.
        if (200 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val result = data.getStringArrayListExtra("select_result")
            if (!BaseUtils.isEmptyList(result)) {
                result?.forEach {
                    // Skips paths already in the list, so a re-selected album picture is not added
                    // twice.
                    if (!mPicLists.contains(it)) mPicLists.add(it)
                }
                adapter.setType(1)
                adapter.notifyDataSetChanged()
            }
        }
    }

    //显示拍照选项框
    override fun showTakePictureMenu() {
        val dialog = TakePictureTypeDialog.Builder(this)
        dialog.setOnItemListener(object : TakePictureTypeDialog.onItemListener {
            override fun CamearListener(dialog: DialogInterface) {
                dialog.dismiss()
                ControllerFactory.getAppController().multipleCamera(this@AfterSaleApplyActivity, 200)
            }
            override fun AlbumListener(dialog: DialogInterface) {
                // Remote pictures are counted so that the album limit covers only the remaining
                // slots; for example, two "http" entries allow 5 - 2 = 3 more picks.
                var netPics = 0
                mPicLists.forEach {
                    if (it.startsWith("http")) netPics++
                }
                ControllerFactory.getAppController().multipleSelectPic(this@AfterSaleApplyActivity, 200, UPLOAD_VAUCHOR_MAX - netPics, mPicLists)
                dialog.dismiss()
            }
        })
        dialog.create().show()
    }

    /*   退款原因的弹窗  */
    override fun showReturnReasonDialog() {
        // Runs on every list arrival: it marks the entry matching the saved id as selected and
        // shows its description, even when no picker opens.
        mList.forEach {
            if (TextUtils.equals(it.reasonId, mSelectedReasonId)) {
                it.isSelect = true
                tv_return_goods_reason.text = it.description
            }
        }
        //弹窗选择
        if (isShowReturnDialog) {
            BottomListSelectDialog(this).apply {
                setTitle("退款原因")
                setListData(mList)
                setCompleteListener {
                    this@AfterSaleApplyActivity.tv_return_goods_reason.text = it.description
                    mSelectedReasonId = it.reasonId
                }
            }.show()
        }
    }
    /*  上传图片 */
    override fun onItemClick(v: View?, position: Int) {
        // iv_avatar is the add tile, which opens the camera or album choice; iv_close drops the
        // picture at that adapter position.
        when (v!!.id) {
            R.id.iv_avatar -> showTakePictureMenu()
            R.id.iv_close -> {
                mPicLists.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /* 上传图片成功回调 */
    override fun uploadImgSuccess(upload: UploadP, mNetPics: MutableList<UploadB>) {
        afterSaleBean?.let {
            val urlIdList = arrayListOf<String>()
            // The ids of pictures kept from before come first, followed by the ids of newly
            // uploaded pictures.
            mNetPics.forEach { urlIdList.add(it.id) } //添加原来的图片
            if (!BaseUtils.isEmptyList(upload.list)) upload.list.forEach { urlIdList.add(it.id) } //添加新上传的图片id
            //售后数据集合
            val afterSaleRequest = AfterSaleRequest(it.returnId, type, it.followId, tv_return_goods_price.text.toString().trim(),
                    mSelectedReasonId ?: "", tv_return_goods_explain.text.toString().trim(), urlIdList)
            // An empty returnId means no request exists yet, so a new one is created; otherwise
            // the existing request is altered.
            if (BaseUtils.isEmptyStr(it.returnId)) presenter.applyAfterSale(afterSaleRequest) else presenter.alterAfterSale(afterSaleRequest)
        }
    }

    /*   退款原因的弹窗集合成功回调  */
    override fun callBackReturnReasonList(list: List<ReturnReasonBean>) {
        // The list is replaced rather than appended, so repeated fetches do not duplicate reasons
        // in the picker.
        mList.clear()
        mList.addAll(list as Collection<ReturnReasonBean>)
        showReturnReasonDialog()
    }

    /*    提交售后申请成功回调   */
    override fun applyAfterSaleSuccess(response: AfterSaleEditResponse) {
        // Only a newly created request hands its returnId back to the caller; an alteration
        // returns RESULT_OK without extras.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("returnId", response.returnId) })
        finish()
    }

    /*   修改售后申请成功 */
    override fun alterAfterSaleSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
