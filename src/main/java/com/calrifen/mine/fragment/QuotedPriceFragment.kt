/*
 * Shows a paged list of quote-price entries for one type, loaded through a presenter that calls
 * back into getQuotePriceListSuccess. afterCreate reads the type argument, wires up the
 * RecyclerView and the listeners, then requests the first page. Pull-to-refresh resets paging
 * through clearList before requesting again. Load-more asks for the page after the last one
 * received. mList is shared with the adapter, so each change to it is followed by a matching
 * notify call.
 */
package com.calrifen.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.R
import com.calrifen.mine.adapter.QuotedPriceAdapter
import com.calrifen.mine.contract.IQuotedPriceView
import com.calrifen.mine.contract.QuotedPricePresenter
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.QuotePriceListBean
import com.calrifen.product.plant.QuotePriceListInfoBean

class QuotedPriceFragment : BaseFragment(), IQuotedPriceView {

    private var type : Int = 0
    /**
     * Holds the page number confirmed by the last response, not the one requested; only the
     * success callback and clearList change it.
     */
    private var pageNum : Int = 1

    /**
     * One-column spacing of 10dp converted to pixels; being lazy, it needs the activity only on
     * first use in afterCreate.
     */
    private val decoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(1, BaseUtils.dip2px(activity, 10.toFloat()), true)
    }

    /**
     * Null if no activity is attached at first access; the adapter is given mList itself, so the
     * list must be changed in place, never replaced.
     */
    val adapter: QuotedPriceAdapter? by lazy {
        activity?.let {
            QuotedPriceAdapter(it, mList)
        }
    }

    val mList: MutableList<QuotePriceListInfoBean> by lazy {
        mutableListOf<QuotePriceListInfoBean>()
    }

    private val mPresenter: QuotedPricePresenter by lazy {
        QuotedPricePresenter(this)
    }

    companion object {
        /**
         * Stores type in the arguments under "type" so that afterCreate can read it back.
         */
        fun newInstance(type: Int) = QuotedPriceFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_inquiry_order
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments.
        type = arguments?.getInt("type") ?: 0
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapContentLinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Keeps a second decoration from stacking up if afterCreate runs again on the same
        // RecyclerView.
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        }
        getListener()
        mPresenter.getQuotePriceList(type, pageNum)
    }

    private fun getListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // clearList sets pageNum to 1 first, so a refresh always asks for the first page.
                clearList()
                mPresenter.getQuotePriceList(type, pageNum)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: once page 2 has arrived, pageNum is 2, so this requests page 3.
                mPresenter.getQuotePriceList(type, pageNum + 1)
            }
        })

        // Both item actions only proceed once the permission check passes
        adapter?.setOnItemClickListener { position ->
            CheckPermission.checkPermission(requireActivity(), 5, 3, mList[position].id){
                ControllerFactory.getAppController().goToEnquiryDetails(
                    mList[position].enquiryId,
                    1,
                    666
                )
            }
        }

        adapter?.setOnItemBlueClickListener { position ->
            CheckPermission.checkPermission(requireActivity(), 5, 3, mList[position].id){
                ControllerFactory.getAppController().goToQuotedPriceInfoActivity(mList[position].id)
            }
        }

    }

    override fun getQuotePriceListSuccess(data: QuotePriceListBean) {
        // Ends both indicators, because this one callback answers both refresh and load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // A first-page response replaces any rows already shown instead of appending to them.
        if (data.pageNum == 1) {
            if (mList.isNotEmpty()) {
                clearList()
            }
        }
        // Taking the page from the response keeps the next load-more in step with what actually
        // arrived.
        pageNum = data.pageNum
        val start = mList.size
        // A null list appends nothing, so the inserted range below has a count of 0.
        data.list?.let {
            mList.addAll(it)
        }
        adapter?.let {
            // Reports the rows just appended, starting at the old end of the list.
            it.notifyItemRangeInserted(start, mList.size - start)
        }
        // Example: with a total of 25 and 25 rows loaded, load-more is switched off; clearList
        // switches it back on with setNoMoreData(false).
        if (data.total == mList.size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .finishLoadMoreWithNoMoreData()
        }

        // Swaps in the empty-state group whenever no rows remain after a response.
        if (mList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
    }

    private fun clearList() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        pageNum = 1
        // The size is read before clearing, because notifyItemRangeRemoved needs the old row
        // count.
        val count = mList.size
        mList.clear()
        adapter?.let {
            it.notifyItemRangeRemoved(0, count)
        }

    }

}
