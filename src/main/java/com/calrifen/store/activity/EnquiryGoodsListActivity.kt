/*
 * Shows the products of an enquiry passed in as a JSON string, with no request of its own. The
 * string is taken from the CommonForm screen parameter. It is parsed into EnquiryDetailsReps in
 * initView, and its productList is given to the adapter once.
 */
package com.calrifen.store.activity

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.EnquiryDetailsReps
import com.calrifen.store.R
import com.calrifen.store.adpater.EnquiryGoodsAdapter
import kotlinx.android.synthetic.main.activity_enquiry_goods_list.*

class EnquiryGoodsListActivity : BaseActivity() {

    // Resolved on first access; it is null when no form parameter is present or its data is null.
    private val paramData: String? by lazy {
        val form = getParam() as CommonForm?
        form?.data
    }

    private val adapter: EnquiryGoodsAdapter by lazy {
        EnquiryGoodsAdapter()
    }


    override fun getLayoutId(): Int = R.layout.activity_enquiry_goods_list

    override fun initView() {
        rl_goods.layoutManager = LinearLayoutManager(this)

        // The custom line drawable is applied only if it resolves; otherwise the decoration keeps
        // its default divider.
        rl_goods.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@EnquiryGoodsListActivity, R.drawable.shape_line_f1f3f4_10)?.let {
                setDrawable(it)
            }
        })
        rl_goods.adapter = adapter
        // Without parameter data the list simply stays empty.
        paramData?.let {
            Log.e("TAG", "initView:  =====  " + it)
            val gsonObject = BaseUtils.getGsonObject(it, EnquiryDetailsReps::class.java)
            adapter.setNewData(gsonObject.productList)
        }
    }

    override fun initListener() {
        setTitle(getString(R.string.txt_enquiry_goods))
        setLeftPic(R.drawable.icon_back_black) {
            finish()
        }
    }


}
