/*
 * Loads a paged list of shops for one tab of the store home, through `TodayPopularPresenter`. The
 * first page is requested on the first `onResume`, later pages on load-more, and page 1 again when
 * the parent's pull-to-refresh calls `onRefresh`. All three paths share `pageNum`, and the
 * response handler reads it to decide between replacing and appending rows. A page with fewer than
 * 20 rows marks the end of the list. Glide image requests are paused while the list moves and
 * resumed when it stops.
 */
package com.calrifen.store.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.obnolia.common.log.MLog
import com.calrifen.product.plant.ShopBean
import com.calrifen.store.R
import com.calrifen.store.adpater.TodayPopularShopAdapter
import com.calrifen.store.presenter.ITodayPopularView
import com.calrifen.store.presenter.TodayPopularPresenter

class TodayPopularShopFragment : StoreHomeCommonFragment(), ITodayPopularView {

    private val mPresenter: TodayPopularPresenter by lazy {
        TodayPopularPresenter(this)
    }
    /**
     * The page last requested. The response handler assumes it still equals the page the response
     * belongs to.
     */
    private var pageNum = 1
    private val todayPopularShopAdapter: TodayPopularShopAdapter by lazy {
        TodayPopularShopAdapter()
    }

    companion object {
        fun newInstance() = TodayPopularShopFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_today_popular_shop

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rl_shop).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rl_shop).adapter = todayPopularShopAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advanced before the request, so `onMallShopResponse` sees the new page
                    // number and appends rather than replaces.
                    pageNum++
                    mPresenter.getMallShop(pageNum)
                }
            })
        // Pause image loading while the list scrolls, resume when it stops
        requireView().findViewById<RecyclerView>(R.id.rl_shop)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging and settling both pause image loading; only idle resumes it, so
                    // images load once the list comes to rest.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            MLog.d("-------------------------->SCROLL_STATE_IDLE")

                            // Any exception from Glide is printed and swallowed, so the scroll
                            // callback never throws.
                            try {
                                context?.let { activity ->
                                    Glide.with(activity).resumeRequests()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            MLog.d("-------------------------->SCROLL_STATE_SETTLING")
                            try {
                                context?.let { activity ->
                                    Glide.with(activity).pauseRequests()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        else -> {

                        }
                    }
                }
            })
    }

    /**
     * Called by `StoreHomeFragment` when this tab is selected and the user pulls to refresh.
     */
    override fun onRefresh() {
        pageNum = 1
        mPresenter.getMallShop(pageNum)
    }

    override fun onResume() {
        super.onResume()
        // The inherited flag makes the first page load only on the first resume, not on every
        // return to the screen.
        if (!isFirshLoadData) {
            isFirshLoadData = true
            mPresenter.getMallShop(pageNum)
        }
    }

    override fun onMallShopResponse(list: List<ShopBean>) {
        // Drops responses that arrive after the view is destroyed, before requireView is reached.
        if (isDetached || view == null) return
        // Runs the finish callback set by the parent before the empty-page check below, so the
        // parent's spinner stops even when page 1 is empty.
        onRequestFinish?.invoke()
        if (pageNum == 1) {
            // An empty first page keeps the rows already shown and leaves the load-more state
            // untouched.
            if (list.size == 0) return
            todayPopularShopAdapter.data.clear()
        }
        todayPopularShopAdapter.addData(list)
        // Page size is taken as 20. A full page of 20 rows keeps load-more enabled; a page of 7
        // rows marks that no more data remains.
        if (list.size < 20) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

}
