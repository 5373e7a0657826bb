/*
 * Collects one or more custom order entries for a single product and hands them to the order
 * confirmation screen. initFormData parses the passed form's JSON into goodsDetail, which
 * createDefaultCustomized reads to prefill each new entry, so it must run before initView. Adding
 * and deleting entries mutate mCustomizedContent, then refresh the add button, the submit label
 * count and the adapter. Submitting validates each entry, sends the list as JSON with request code
 * 0x1001, and a matching OK result closes this screen.
 */
package com.calrifen.store.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.customOrder.CustomOrder
import com.calrifen.product.utils.SoftKeyBoardListener
import com.calrifen.store.R
import com.calrifen.store.adpater.AddCustomizedAdapter

import java.util.ArrayList

class CustomizedGoodsActivity : BaseActivity() {
    /**
     * Used only to defer the scroll-to-bottom until after the list has laid out the newly added
     * entry.
     */
    val mHandler = Handler()
    private lateinit var goodsDetail: GoodsDetailsB
    /**
     * Passed to AddCustomizedAdapter in initView and changed in place afterwards, so each change
     * is followed by notifyDataSetChanged.
     */
    var mCustomizedContent: ArrayList<CustomOrder> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_customized_goods
    }

    override fun initFormData() {
        super.initFormData()
        val commonForm = getParam() as CommonForm?
        if (commonForm?.data == null) {
            MLog.e("CustomizedGoodsActivity ：检查传递参数！！")
            finish()
        }
        // Turns the JSON in the form's data into the product details that each new entry copies
        // its shop, name and image from.
        goodsDetail = BaseUtils.getGsonObject(commonForm!!.data, GoodsDetailsB::class.java) as GoodsDetailsB
    }

    override fun initView() {
        findViewById<View>(R.id.top_layout).findViewById<TextView>(R.id.middle_view).text = "填写定制信息"
        mCustomizedContent.add(createDefaultCustomized())
        findViewById<RecyclerView>(R.id.rl_customized).layoutManager = LinearLayoutManager(this)
        val adapter = AddCustomizedAdapter(mCustomizedContent)
        adapter.setOnItemChildClickListener { _, _, position ->
            CustomDialog.Builder(this)
                    .isShowTitle(false)
                    .setContent("确认删除该项定制信息？")
                    .setRightListener {
                        // position is the row tapped when the dialog opened, and the list changes
                        // only after the user confirms.
                        mCustomizedContent.removeAt(position)
                        // At most 20 entries; the add button is hidden once the limit is reached
                        findViewById<TextView>(R.id.add_customized).visibility = if (mCustomizedContent.size >= 20) View.GONE else View.VISIBLE
                        findViewById<TextView>(R.id.tv_submit_order).text = "提交（${mCustomizedContent.size}）"
                        adapter.notifyDataSetChanged()
                    }
                    .show()
        }
        findViewById<TextView>(R.id.add_customized).setOnClickListener {
            // Appends at the end; with 19 entries this makes 20 and the next line hides the add
            // button, while a later delete back to 19 shows it again.
            mCustomizedContent.add(mCustomizedContent.size, createDefaultCustomized())
            findViewById<TextView>(R.id.add_customized).visibility = if (mCustomizedContent.size >= 20) View.GONE else View.VISIBLE
            adapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_submit_order).text = "提交（${mCustomizedContent.size}）"
            // Posted rather than run directly so the scroll happens after the refresh has laid out
            // the new row at the bottom.
            mHandler.post { findViewById<NestedScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN) }
        }
        findViewById<RecyclerView>(R.id.rl_customized).adapter = adapter
    }

    override fun initListener() {
        findViewById<View>(R.id.top_layout).findViewById<ImageView>(R.id.iv_top_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit_order).setOnClickListener {
            MLog.d(mCustomizedContent.toString())
            // Stops at the first incomplete entry: a missing model or specification shows a
            // dialog, a count of zero or less shows a toast, and nothing is sent.
            for (it in mCustomizedContent) {
                if (TextUtils.isEmpty(it.goodsModel) || TextUtils.isEmpty(it.specifications)) {
                    CustomDialog.Builder(this)
                            .isShowTitle(false)
                            .isShowOnlyOneBtn(true)
                            .setContent("您的定制商品信息填写不完整，请完善后提交")
                            .setOnlyOneBtnTextAndListener("返回继续编辑") {}
                            .setOnlyOneBtnColor(ContextCompat.getColor(this, R.color.color_1692ff))
                            .show()
                    return@setOnClickListener
                }
                if (it.count <= 0) {
                    showToast("商品数量必须大于0")
                    return@setOnClickListener
                }
            }
            // Reached only when every entry passed; 0x1001 must match the request code checked in
            // onActivityResult.
            ControllerFactory.getAppController().goToConfirmOrderActivity(
                    2, BaseUtils.getGsonString(mCustomizedContent),
                    goodsDetail.spu_id.toString(), 0x1001)
        }
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<Group>(R.id.group_bottom_option).visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<Group>(R.id.group_bottom_option).visibility = View.VISIBLE
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves the entries in place for further editing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x1001) {
            finish()
        }
    }

    fun createDefaultCustomized(): CustomOrder {
        // The master image is used only when the product has at least one image URL; otherwise the
        // entry gets an empty url.
        val imgUrl = if (goodsDetail.image_urls.size > 0) goodsDetail.master_img_url else ""
        return CustomOrder(
                shopId = goodsDetail.shop_id.toString(),
                shopName = goodsDetail.shop_name,
                count = 1,
                goodsName = goodsDetail.goods_name,
                url = imgUrl
        )
    }
}
