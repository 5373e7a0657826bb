/*
 * Lists the quotes of one inquired product and shows the total price. initView takes a CommonForm
 * from the launch parameters and parses its data with Gson into ProductQuotesListData. It then
 * loads the quotes into the RecyclerView and fills the total fields, or finishes at once when the
 * parameter or its data is null.
 */
package com.calrifen.mine.activity

import android.view.View
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.R
import com.calrifen.mine.adapter.QuotedPriceInfoAdapter
import com.calrifen.product.plant.ProductQuotesListData
import com.calrifen.product.plant.ProductQuotesListInfo
import kotlinx.android.synthetic.main.activity_inquiry_products.*

/**
 * 功能描述：询价产品
 *
 */
class InquiryProductsActivity :BaseActivity(){
    // The adapter holds this same list instance, so addAll below changes the rows the adapter
    // shows.
    val mList by lazy { mutableListOf<ProductQuotesListInfo>() }
    val adapter by lazy { QuotedPriceInfoAdapter(this,mList) }
    private var productQuotes: ProductQuotesListData ?=null
    private val decoration  by lazy { GridSpacingItemDecoration(1,1,true)}
    override fun getLayoutId(): Int {
        return R.layout.activity_inquiry_products
    }

    override fun initView() {
        // A non-null parameter that is not a CommonForm makes this cast throw rather than reach
        // the null check.
        val form = getParam<Any?>() as CommonForm?
        if (form == null || form.data==null){
            MLog.e("InquiryProductsActivity ：检查传递参数！！")
            finish()
            return
        }
        // If parsing yields null, the run block below is skipped and the list and both totals stay
        // empty.
        productQuotes = BaseUtils.getGsonObject(form!!.data,ProductQuotesListData::class.java)

        setTitle("询价产品")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener { finish() })
        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        recyclerView.adapter = adapter
        //设置间距
        recyclerView.addItemDecoration(decoration)

        productQuotes?.run {
            quotes?.run {
                mList.addAll(this)
                adapter.notifyItemRangeChanged(0,mList.size)
            }

            // This runs even when quotes is null, so a total of 1200 still shows "1200元".
            tvTotal.text = "${total}元"
            tvOverallPrice.text = capitalFigures
        }
    }

    override fun initListener() {

    }
}
