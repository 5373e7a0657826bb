/*
 * Shows the quoted prices for one inquiry, whose id comes from the CommonForm passed to the
 * screen. initView reads that id, attaches the adapter and asks the presenter for data. The
 * presenter then calls getInquiryQuotePriceSuccess, which fills the header and appends rows to
 * mList. Row clicks go through a permission check before navigating. Coming back from the 4097
 * request with RESULT_OK clears the list and loads it again.
 */
package com.calrifen.mine.activity

import android.app.Activity
import android.content.Intent
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.calrifen.mine.R
import com.calrifen.mine.adapter.InquiryQuotedPriceListAdapter
import com.calrifen.mine.contract.IInquiryQuotedPriceView
import com.calrifen.mine.contract.InquiryQuotedPricePresenter
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.InquiryQuotedPriceData
import com.calrifen.product.plant.InquiryQuotedPriceList
import kotlinx.android.synthetic.main.activity_quoted_price_list.*

/**
 * 报价列表
 */
class InquiryQuotedPriceListActivity : BaseActivity(), IInquiryQuotedPriceView {

    // This is the list handed to the adapter. The click handlers read it by position, so its order
    // must match the rows shown, and every change must be followed by a matching notify call.
    val mList: MutableList<InquiryQuotedPriceList> by lazy {
        arrayListOf<InquiryQuotedPriceList>()
    }

    val adapter: InquiryQuotedPriceListAdapter by lazy {
        InquiryQuotedPriceListAdapter(this, mList)
    }

    private val mPresenter: InquiryQuotedPricePresenter by lazy {
        InquiryQuotedPricePresenter(this)
    }

    // Stays empty until initView copies CommonForm.data into it. The presenter requests and both
    // permission checks use this id.
    private var id: String = ""

    override fun getLayoutId(): Int = R.layout.activity_quoted_price_list

    override fun initView() {
        (getParam<Any?>() as CommonForm?)?.let {
            it.data?.let { data ->
                id = data
            } ?: run {
                MLog.e("InquiryQuotedPriceListActivity ：检查传递参数！！")
                finish()
            }
        } ?: run {
            MLog.e("InquiryQuotedPriceListActivity ：检查传递参数！！")
            finish()
        }

        setTitle("报价列表")
        setLeftPic(R.drawable.icon_back_black) {
            finish()
        }

        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The result comes back through getInquiryQuotePriceSuccess, not as a return value.
        mPresenter.getInquiryQuotedPriceData(id)
    }

    override fun initListener() {
        adapter.setOnItemBlueClickListener {
            // Navigation runs only inside the callback given to checkPermission. The 4097 request
            // code is the one onActivityResult checks for.
            CheckPermission.checkPermission(this, 4, 2, id) {
                ControllerFactory.getAppController()
                    .goToAParty(mList[it].id, "1", false, 4097)
            }
        }
        adapter.setOnItemGrayClickListener {
            CheckPermission.checkPermission(this, 3, 2, id) {
                ControllerFactory.getAppController().goToQuotedPriceInfoActivity(mList[it].id)
            }
        }
    }

    override fun getInquiryQuotePriceSuccess(data: InquiryQuotedPriceData) {
        tvTitle.text = data.title
        // Keeps the first 10 characters of the time string. A string shorter than 10 characters
        // makes substring throw.
        tvPublishTime.text = data.publicTime?.substring(0, 10)
        tvDeadline.text = data.deadline?.substring(0, 10)
        data.list?.let {
            // Rows are appended at the end. For example, with 3 rows and 5 new items, the notified
            // range starts at 3 and covers 5 items.
            val start = mList.size
            mList.addAll(it)
            adapter.notifyItemRangeInserted(start, it.size)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clearing and notifying the removal before reloading lets the reload's append start again
        // at position 0.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            val size = mList.size
            mList.clear()
            adapter.notifyItemRangeRemoved(0, size)
            mPresenter.getInquiryQuotedPriceData(id)
        }
    }
}
