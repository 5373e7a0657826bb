/*
 * Shows popular categories as a single list on the store home, with no paging. The request runs
 * once on the first onResume and again on each pull refresh. Both answers arrive through
 * onPopularCategoriesResponse, which hands the whole list to the adapter and shows an empty
 * placeholder when nothing came back.
 */
package com.calrifen.store.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obnolia.common.view.EmptyView
import com.calrifen.product.plant.PopularCategoriesBean
import com.calrifen.store.R
import com.calrifen.store.adpater.PopularCategoryGoodsAdapter
import com.calrifen.store.presenter.IPopularCategoriesView
import com.calrifen.store.presenter.PopularCategoryPresenter

class PopularCategoryGoodsFragment : StoreHomeCommonFragment(),IPopularCategoriesView {
    companion object {
        fun newInstance() = PopularCategoryGoodsFragment()
    }

    private val mPresenter by lazy { PopularCategoryPresenter(this) }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_fine_category_goods

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // Load-more is disabled because each response carries the full set, so only
        // pull-to-refresh reloads the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.rl_category).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rl_category).adapter = popularAdapter
    }

    private val popularAdapter by lazy { PopularCategoryGoodsAdapter() }

    override fun onResume() {
        super.onResume()
        if (!isFirshLoadData) {
            isFirshLoadData = true
            mPresenter.getPopularCategories()
        }
    }

    override fun onPopularCategoriesResponse(list: List<PopularCategoriesBean>) {
        // The finish callback runs before the data is applied, whether the list is empty or not.
        onRequestFinish?.invoke()
        popularAdapter.setNewData(list)
        // When the list is empty, a new EmptyView is created and installed as the adapter's
        // placeholder.
        if (popularAdapter.data.size == 0) {
            val emptyView = EmptyView(requireContext())
            popularAdapter.emptyView = emptyView
        }
    }

    override fun onRefresh() {
        mPresenter.getPopularCategories()
    }
}
