/*
 * Shows a paged list of inquiry orders of one type, kept in a shared mutable list that the adapter
 * reads directly. Pages come from the presenter and return through getInquiryOrderListSuccess,
 * which appends rows and notifies the adapter. Pull-to-refresh, a RESULT_OK for request 666, a
 * successful close and a RefreshInquiryData event all call clearList and then reload from page 1.
 * The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.calrifen.mine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.R
import com.calrifen.mine.adapter.InquiryOrderAdapter
import com.calrifen.mine.contract.IInquiryOrderView
import com.calrifen.mine.contract.InquiryOrderPresenter
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.InquiryOrderInfoBean
import com.calrifen.product.plant.InquiryOrderListBean
import com.calrifen.product.plant.RefreshInquiryData
import kotlinx.android.synthetic.main.fragment_inquiry_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe 我的询价单列表fragment
 */
class InquiryOrderFragment : BaseFragment(),IInquiryOrderView{
    /**
     * Read from the arguments in initView and sent with every list request.
     */
    private var type = 0

    /**
     * Stays null if there is no activity on first access. It wraps the same mList instance, so
     * every change to mList must be followed by a notify call.
     */
    val adapter: InquiryOrderAdapter? by lazy {
        activity?.let { InquiryOrderAdapter(it,mList) }
    }
    val mList by lazy {
        mutableListOf<InquiryOrderInfoBean>()
    }

    private val decoration by lazy {
        GridSpacingItemDecoration(1, BaseUtils.dip2px(activity, 10f),true)
    }

    private val mPresenter by lazy {
        InquiryOrderPresenter(this)
    }

    /**
     * Page last confirmed by the server. Success sets it from data.pageNum and clearList resets it
     * to 1.
     */
    private var pageNum = 1

    companion object {
        fun newInstance(type: Int): InquiryOrderFragment {
            val args = Bundle()
            args.putInt("type",type)
            val fragment = InquiryOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_inquiry_order
    }

    override fun initView() {
        // A fragment created without newInstance falls back to type 0.
        type = arguments?.getInt("type")?:0
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // Guards against adding the same lazy decoration twice, which would stack the spacing if
        // afterCreate runs again on this view.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(decoration)
        }
        getListener()
        mPresenter.getInquiryOrderList(type,pageNum)
    }

    private fun getListener() {
        refreshLayout?.setOnRefreshListener {
            clearList()
            mPresenter.getInquiryOrderList(type,pageNum)
        }
        refreshLayout?.setOnLoadMoreListener {
            // pageNum is not advanced here, only in the success callback. If a request fails, the
            // next load-more asks for the same page again.
            mPresenter.getInquiryOrderList(type,pageNum + 1)
        }

        adapter?.run {
            // 蓝色按钮
            setOnItemBlueClickListener {
                // State 3 has no blue action. State 4 opens the quoted-price list after the
                // permission check.
                when(mList[it].enquiryState) {
                    3 -> {
                    }

                    4 -> {
                        // 详情
                        CheckPermission.checkPermission(requireActivity(), 3, 2, mList[it].id) {
                            // With zero quotes the user sees a one-button notice instead of
                            // navigating.
                            if (mList[it].quotedPriceCount > 0) {
                                ControllerFactory.getAppController().goToInquiryQuotedPriceListActivity(mList[it].id)
                            } else {
                                CustomDialog.Builder(activity as BaseActivity).isShowTitle(false)
                                    .setContent("当前询价单没有收到报价")
                                    .isShowOnlyOneBtn(true)
                                    .setOnlyOneBtnColor(ContextCompat.getColor(activity!!,R.color.color_search_result))
                                    .setOnlyOneBtnListener(object : CustomDialog.OnClickButtonListener {
                                        override fun onClick() {

                                        }

                                    })
                                    .show()
                            }


                        }
                    }
                }
            }

            // 灰色按钮
            setOnItemGrayClickListener {
                // Both states ask for confirmation before closing. State 3 passes isEnd=false,
                // which selects the warning text for closing before the quote deadline.
                when(mList[it].enquiryState) {
                    3 -> {
                        // 撤销询价
                        CheckPermission.checkPermission(activity, 4, 2, mList[it].id) {
                            closeInquiryOrder(mList[it].id, false)
                        }
                    }

                    4 -> {
                        // 撤销询价
                        CheckPermission.checkPermission(activity, 4, 2, mList[it].id) {
                            closeInquiryOrder(mList[it].id)
                        }
                    }
                }
            }

            // 卡片
            setOnItemClickListener {
                // 我的询价单详情
                CheckPermission.checkPermission(activity, 3, 2, mList[it].id) {
                    // Passes 666, the request code that onActivityResult checks before reloading.
                    ControllerFactory.getAppController().goToEnquiryDetails(mList[it].id, 2, 666)
                }
            }
        }
    }

    /**
     * Only the confirm button calls the presenter; cancel does nothing. The result comes back
     * through closeInquiryOrderSuccess.
     */
    fun closeInquiryOrder(id: String, isEnd: Boolean=true) {
        val title: String
        title = if (isEnd) {
            "撤销将无法查看已收到的报价信息，是否确定撤销询价？"
        } else {
            "报价截止时间未到，提前撤销将无法查看已收到的报价信息，是否确定撤销询价？"
        }

        CustomDialog.Builder(activity as BaseActivity)
            .isShowTitle(false)
                .setContent(title)
                .setLeftTextAndListener(
                        getResString(R.string.txt_cancel),
                        object : CustomDialog.OnClickButtonListener{
                            override fun onClick() {

                            }
                        }
                )
                .setRightTextAndListener(
                        getResString(R.string.txt_sure),
                        object : CustomDialog.OnClickButtonListener{
                            override fun onClick() {

                                mPresenter.closeInquiryOrder(id)
                            }
                        }
                )
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 666) {
                clearList()
                mPresenter.getInquiryOrderList(type,pageNum)
            }
        }
    }

    override fun getInquiryOrderListSuccess(data: InquiryOrderListBean) {

        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()

        // A page-1 response while rows are still shown starts the list over, so the old rows are
        // dropped before appending.
        if (data.pageNum == 1 && mList.isNotEmpty()) {
            clearList()
        }
        pageNum = data.pageNum
        // The old size marks where the new rows begin. For example, with 10 rows and a 10-row
        // response, the adapter gets an insert of 10 items at position 10.
        val start = mList.size
        data.list?.let {
            mList.addAll(it)
        }

        adapter?.run {
            // Reports the rows just appended, starting at the old end of the list.
            notifyItemRangeInserted(start, mList.size - start)
        }

        // Requires an exact match. For example, with a total of 25, three pages of 10, 10 and 5
        // reach 25 rows and load-more is turned off.
        if (data.total == mList.size) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }

        // Switches between the list and the empty group on every response, including page 1 after
        // a clear.
        if (mList.isEmpty()) {
            recyclerView?.visibility = View.GONE
            groupEmpty?.visibility = View.VISIBLE
        } else {
            groupEmpty?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads this list from page 1 and also posts RefreshInquiryData to all registered
     * subscribers.
     */
    override fun closeInquiryOrderSuccess(data: String?) {
        clearList()
        mPresenter.getInquiryOrderList(type,pageNum)
        noticeRefreshInquiry()
    }

    private fun clearList() {
        // Turns load-more back on after finishLoadMoreWithNoMoreData may have disabled it.
        refreshLayout?.setNoMoreData(false)
        pageNum = 1
        // The count is captured before clearing so the removal notice covers every old row.
        val count = mList.size
        mList.clear()
        adapter?.run {
            notifyItemRangeRemoved(0, count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshInquiry(data: RefreshInquiryData) {
        clearList()
        mPresenter.getInquiryOrderList(type,pageNum)
    }

    private fun noticeRefreshInquiry() {
        EventBus.getDefault().post(RefreshInquiryData(0))
    }

    /**
     * Pairs with the registration in initView, so this fragment stops receiving events once it is
     * destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }
}
