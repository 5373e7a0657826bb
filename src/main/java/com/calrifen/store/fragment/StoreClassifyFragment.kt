/*
 * Shows one store category as a top list, built from subcategories and popular items, above a
 * two-column grid of hot-sale goods that loads page by page. Pull-to-refresh sets pageIndex back
 * to 1 and asks the presenter for subcategories, popular items and the first goods page. Load-more
 * asks for the next page. The presenter answers through the IStoreClassifyView callbacks, which
 * refill the shared lists and notify the adapters. The first refresh starts by itself on the first
 * onResume, and Glide image loading is paused while the grid scrolls.
 */
package com.calrifen.store.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.PopularHotBean
import com.calrifen.product.plant.bean.LevelClassB
import com.calrifen.product.plant.bean.XrvSearchResultB
import com.calrifen.store.R
import com.calrifen.store.activity.AllCategoriesActivity
import com.calrifen.store.adpater.LevelAdapter
import com.calrifen.store.adpater.RecPagingCommodityAdapter
import com.calrifen.store.adpater.StoreClassifyAdapter
import com.calrifen.store.presenter.IStoreClassifyView
import com.calrifen.store.presenter.StoreClassfyPresenter
import kotlinx.android.synthetic.main.fragment_store_classify.*

class StoreClassifyFragment : BaseFragment() , IStoreClassifyView {
    companion object {
        /**
         * @param categoryId 分类id
         * @param currentPosition 商店页面显示的tab索引
         */
        fun newInstance(categoryId: String, currentPosition: Int): StoreClassifyFragment {

            // The keys written here must match the ones the lazy categoryId and currentPosition
            // fields read back.
            val args = Bundle()
            val fragment = StoreClassifyFragment()
            args.putString("categoryId", categoryId)
            args.putInt("currentPosition", currentPosition)
            fragment.arguments = args
            return fragment
        }
    }

    // arguments!! throws if the fragment was not built through newInstance; a missing key gives
    // null, which is passed on to the presenter as it is.
    private val categoryId:String? by lazy { arguments!!.getString("categoryId") }
    // Defaults to 1 and is passed on only as selectPos when all categories are opened.
    private val currentPosition:Int by lazy { arguments!!.getInt("currentPosition",1) }
    // These lists are handed to StoreClassifyAdapter by reference, so the response handlers clear
    // and refill them in place rather than replacing them.
    val classifyList = mutableListOf<LevelClassB.ListBean>()
    val popularGoods = mutableListOf<PopularHotBean>()
    private val adapter by lazy { StoreClassifyAdapter(requireActivity(),classifyList,popularGoods) }
    private val hotSaleAdapter by lazy { RecPagingCommodityAdapter(requireActivity()) }
    // Makes sure only the first onResume triggers the automatic refresh.
    private var isFirshLoadData = false
    private val mPresenter by lazy { StoreClassfyPresenter(this) }
    // Page number of the hot goods; page 1 replaces the grid's contents and later pages append to
    // them.
    private var pageIndex = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_classify
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // outlineProvider exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            appbar.outlineProvider = null
            coordinator.outlineProvider = ViewOutlineProvider.BOUNDS
        }
        tv_hint.visibility = View.GONE
        rl_top.layoutManager = LinearLayoutManager(requireActivity())
        rl_top.adapter = adapter
        rl_bottom.layoutManager = GridLayoutManager(requireActivity(),2)
        rl_bottom.adapter = hotSaleAdapter
        adapter.setOnItemTwoLevelClickListener(object: LevelAdapter.OnItemTwoLevelClickListener {
            override fun onItemTwoLevelClickListener(type: String?, pos: Int, name: String?, categoryId: Int) {
                if(pos == 9){//查看所有分类
                    goTo(AllCategoriesActivity::class.java,CommonForm().apply {
                        selectPos = currentPosition
                    })
                }else{
                    // Any other position opens search results for the clicked item's own
                    // categoryId, not this fragment's categoryId.
                    ControllerFactory.getAppController().goToSearchResultActivity("2","",categoryId.toString())
                }
            }
        })
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request, so onHotGoodsList sees a value
                // above 1 and appends instead of clearing.
                pageIndex++
                mPresenter.getHotGoods(categoryId, pageIndex)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                // Clears an earlier "no more data" state so that load-more works again after the
                // last page was reached.
                refreshLayout.resetNoMoreData()
                mPresenter.twoLevelClass(categoryId)
                mPresenter.getPopularHot(categoryId)
                mPresenter.getHotGoods(categoryId, pageIndex)
            }
        })
        rl_bottom.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Glide requests resume only when the grid is idle and are paused while
                    // dragging or settling; any exception is printed and ignored.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        MLog.d( "-------------------------->SCROLL_STATE_IDLE")
                        try {
                            context?.let {
                                Glide.with(it).resumeRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        MLog.d( "-------------------------->SCROLL_STATE_SETTLING")
                        try {
                            context?.let {
                                Glide.with(it).pauseRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isFirshLoadData) {
            isFirshLoadData = true
            //自动下拉刷新
            refreshLayout.autoRefresh()
        }
    }
    override fun onHotGoodsList(list: List<XrvSearchResultB.ListBean>) {
        // Responses that arrive after the fragment is detached or its view is gone are dropped
        // without touching its views.
        if(isDetached || view == null) return
        // This runs for load-more responses too, where it has no visible effect.
        refreshLayout.finishRefresh()
        // After a refresh pageIndex is 1, so the old grid items are removed first, and the hint is
        // shown only if this first page has items.
        if (pageIndex == 1) {
            tv_hint.visibility = if (BaseUtils.isEmptyList(list)) View.GONE else View.VISIBLE
            hotSaleAdapter.cleanData()
        }
        // For example, a page of 20 items keeps load-more enabled, while a page of 13 turns it off
        // until the next refresh.
        if (list.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            //该页列表不足20，代表已经最后一页数据
        } else {
            refreshLayout.finishLoadMore()
        }
        hotSaleAdapter.addData(list)
    }
    override fun onLevelClassifyResponse(list: List<LevelClassB.ListBean>) {
        classifyList.clear()
        classifyList.addAll(list)
        // Only adapter row 0 is rebound from classifyList.
        adapter.notifyItemChanged(0)
    }

    override fun onPopularHotResponse(list: List<PopularHotBean>) {
        popularGoods.clear()
        popularGoods.addAll(list)
        // Only adapter row 1 is rebound from popularGoods.
        adapter.notifyItemChanged(1)
    }

}
