/*
 * Shows a paged two-column grid of dispatch entries for the signId passed in the launch parameter,
 * and lets the user receive entries. The presenter loads pages and answers through
 * getDispatchListSuccess, which appends each page to mList. Pull-to-refresh and the
 * getEditDispatchList callback both call clearList and then reload page 1. The field pageNum only
 * moves to a page number the server has returned, so a load-more request is always one page past
 * the last page that arrived.
 */
package com.calrifen.mine.activity

import android.content.Context
import android.view.View
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapGridLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.R
import com.calrifen.mine.adapter.DispatchListAdapter
import com.calrifen.mine.contract.DispatchListPresenter
import com.calrifen.mine.contract.IDispatchListView
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.DispatchListBean
import com.calrifen.product.plant.DispatchListInfoData
import kotlinx.android.synthetic.main.activity_dispatch_list_purchase.*

class PurchaseDispatchListActivity: BaseActivity(),IDispatchListView {
    // The adapter holds this same list, so it must be changed in place and each change reported
    // through the adapter's notify calls.
    val mList by lazy { mutableListOf<DispatchListInfoData>() }
    val adapter by lazy { DispatchListAdapter(this, mList, 1) }
    private val decoration by lazy { GridSpacingItemDecoration(2, BaseUtils.dip2px(this, 10F), true) }
    private val mPresenter by lazy { DispatchListPresenter(this) }
    private var pageNum = 1
    private var signId = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_list_purchase
    }

    override fun initView() {
        (getParam() as CommonForm?).let {
            if (it == null || it.data == null) {
                MLog.e("PurchaseDispatchListActivity ：检查传递参数！！")
                finish()
                return
            }
            signId = it.data
        }
        setTitle("发货单")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            finish()
        })
        recyclerView.layoutManager = WrapGridLayoutManager(this,2)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)
        mPresenter.getDispatchList(signId, pageNum)
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener {
            clearList()
            mPresenter.getDispatchList(signId, pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            // pageNum is not advanced here; if the request fails, the next pull asks for the same
            // page again.
            mPresenter.getDispatchList(signId, pageNum + 1)
        }
        adapter.setOnItemReceiveClickListener{//item接收
            // The receive action runs only after the permission check for this signId passes.
            CheckPermission.checkPermission(getAcivity() as Context, 4, 2,signId){
                mPresenter.receiveDispatchList(mList[it].id)
            }
        }

    }

    override fun getDispatchListSuccess(data: DispatchListBean) {
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        // A page-1 answer while items are still shown replaces them instead of duplicating them.
        if (data.pageNum == 1 && mList.isNotEmpty())
            clearList()
        pageNum = data.pageNum
        data.list?.let {
            mList.addAll(it)
            // Example: with 20 items and a new page of 10, mList.size becomes 30, so the insert
            // starts at 20 with a count of 10.
            adapter.notifyItemRangeInserted(mList.size - it.size, it.size)
        }
        // Example: total 25 reached after pages of 20 and 5 disables further load-more.
        if (data.total == mList.size)
            refreshLayout.finishLoadMoreWithNoMoreData()
        if (mList.isEmpty()) {
            recyclerView.visibility = View.GONE
            groupEmpty.visibility = View.VISIBLE
        } else {
            groupEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun getEditDispatchList(data: String) {
        // clearList resets pageNum to 1 first, so this reloads from the first page.
        clearList()
        mPresenter.getDispatchList(signId, pageNum)
    }

    private fun clearList() {
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        refreshLayout.setNoMoreData(false)
        pageNum = 1
        // The size is read before clear so the removal notice covers every old item.
        val range = mList.size
        mList.clear()
        adapter.notifyItemRangeRemoved(0, range)
    }
}
