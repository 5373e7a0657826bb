/*
 * Two-column paged list of hot-selling goods on the store home. The first page loads once on the
 * first onResume, later pages load on load-more, and a pull refresh returns to page 1. Every
 * request goes through the presenter and comes back via onGoodsList, which replaces or appends
 * items and sets the load-more footer state. pageIndex is the shared state: load-more raises it
 * before requesting, refresh resets it, and onGoodsList reads it to choose between replacing and
 * appending.
 */
package com.calrifen.store.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obnolia.common.log.MLog
import com.calrifen.product.plant.bean.XrvSearchResultB
import com.calrifen.store.R
import com.calrifen.store.adpater.RecPagingCommodityAdapter
import com.calrifen.store.iview.HotSaleView
import com.calrifen.store.presenter.HotSalePresenter

class HotSaleGoodsFragment : StoreHomeCommonFragment(),HotSaleView {

    companion object {
        fun newInstance() = HotSaleGoodsFragment()
    }

    private val mPresenter by lazy { HotSalePresenter(this) }

    private var pageIndex = 1

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_hot_sale_goods

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initRecycler()

    }

    private fun initRecycler() {

        requireView().findViewById<RecyclerView>(R.id.rl_hot_sale).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rl_hot_sale).adapter = recPagingCommodityAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page number is advanced before the request so that the response handler sees the
            // page the response belongs to.
            ++pageIndex
            mPresenter.getHotGoods(null, pageIndex)
        }

        requireView().findViewById<RecyclerView>(R.id.rl_hot_sale).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // pause image loading while scrolling, resume when idle
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        MLog.d("-------------------------->SCROLL_STATE_SETTLING")
                        // Any exception from Glide here is only printed, so scrolling carries on.
                        try {
                            context?.let {
                                Glide.with(it).pauseRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        MLog.d("-------------------------->SCROLL_STATE_IDLE")

                        try {
                            context?.let {
                                Glide.with(it).resumeRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                }
            }
        })

    }

    private val recPagingCommodityAdapter by lazy {
        RecPagingCommodityAdapter(
            requireContext()
        )
    }

    override fun onRefresh() {
        pageIndex = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        mPresenter.getHotGoods(null, pageIndex)
    }

    override fun onResume() {
        super.onResume()

        // isFirshLoadData is inherited. Setting it before the request limits the initial load to
        // the first resume, and later resumes keep the items already shown.
        if (!isFirshLoadData) {
            isFirshLoadData = true
            mPresenter.getHotGoods(null, pageIndex)
        }

    }

    override fun onGoodsList(goodCommodityB: XrvSearchResultB?) {
        // The response arrives asynchronously, so it is dropped once the fragment has no view,
        // because the requireView calls below would throw.
        if (isDetached || view == null) {
            return
        }

        // The finish callback runs for every response that reaches this point, even a null one,
        // before the data is examined.
        onRequestFinish?.invoke()

        goodCommodityB?.let {
            // On page 1, an empty result returns early and keeps whatever was displayed. A
            // non-empty result clears the old items before adding the new ones.
            if (pageIndex == 1) {
                if (it.list.size == 0) {
                    return
                }
                recPagingCommodityAdapter.cleanData()
            }
            recPagingCommodityAdapter.addData(it.list)
            // A page shorter than 20 is treated as the last one. For example, 13 items finish
            // load-more with no more data, while 20 items leave load-more enabled.
            if (it.list.size < 20) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }

    }

}
