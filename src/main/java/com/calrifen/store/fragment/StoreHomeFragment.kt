/*
 * Shows the store home screen: a vertical list whose first three rows are filled from three
 * presenter requests (banners, platform recommendations and brand selection), plus three child tab
 * fragments in a ViewPager under a MagicIndicator. Each presenter success callback clears and
 * refills a list that `storeHomeAdapter` also holds, then notifies only that list's row. List,
 * tabs and first requests are set up in `onFragmentFirstVisible`, so nothing loads before the
 * fragment is first shown. Pull-to-refresh repeats the three header requests and refreshes only
 * the selected tab, and each tab's finish callback stops the shared spinner.
 */
package com.calrifen.store.fragment

import android.os.Build
import android.os.Bundle
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.base.model.CommonForm
import com.calrifen.product.app_static_res.AppStaticRes
import com.calrifen.product.plant.BannerP
import com.calrifen.product.plant.BrandBean
import com.calrifen.product.plant.PlatformRecBean
import com.calrifen.product.plant.bean.BannerB
import com.calrifen.store.R
import com.calrifen.store.activity.AllCategoriesActivity
import com.calrifen.store.activity.BrandHallActivity
import com.calrifen.store.activity.DeviceMakeActivity
import com.calrifen.store.activity.EnquiryListActivity
import com.calrifen.store.adpater.StoreGoodsTabAdapter
import com.calrifen.store.adpater.StoreHomeAdapter
import com.calrifen.store.adpater.StoreNavigatorAdapter
import com.calrifen.store.iview.IStoreHomeView
import com.calrifen.store.listener.StoreHomeClickListener
import com.calrifen.store.presenter.StoreHomePresenter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class StoreHomeFragment : BaseFragment(), IStoreHomeView, StoreHomeClickListener {

    /**
     * The adapter is built with this same list instance, so it must be changed in place
     * (clear/addAll), never replaced.
     */
    val banners: MutableList<BannerB> = arrayListOf()

    val recommend: MutableList<PlatformRecBean> = arrayListOf()

    val brandList: MutableList<BrandBean> = arrayListOf()

    /**
     * Index into `mFragments` of the page the ViewPager shows. It starts at 0 to match the pager's
     * first page and is updated in `onPageSelected`.
     */
    private var currentFragmentPosition: Int = 0

    /**
     * Insertion order in `setTabs` gives each tab its index, which both the pager and
     * `currentFragmentPosition` rely on.
     */
    private val mFragments = mutableListOf<StoreHomeCommonFragment>()

    private val mPresenter: StoreHomePresenter by lazy {
        StoreHomePresenter(this)
    }

    companion object {
        fun newInstance() = StoreHomeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_store_home

    override fun initView() {
    }

    override fun initListener() {

    }

    /**
     * Lazy because `requireActivity()` throws until the fragment is attached. It is first touched
     * in `afterCreate`.
     */
    private val storeHomeAdapter: StoreHomeAdapter by lazy {
        StoreHomeAdapter(requireActivity(), banners, recommend, brandList)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        storeHomeAdapter.setOnItemClickListener(this)
        // `outlineProvider` exists only from API 21. A null provider gives the app bar no outline,
        // so it casts no elevation shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<AppBarLayout>(R.id.appbar).outlineProvider = null
            requireView().findViewById<CoordinatorLayout>(R.id.coordinator).outlineProvider =
                ViewOutlineProvider.BOUNDS
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(requireActivity())
        // Must come before any success callback, since those call `notifyItemChanged` on this
        // adapter.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = storeHomeAdapter

        setTabs()

        // The three requests are independent. Each result lands in its own callback and updates
        // only its own row, so they may return in any order.
        mPresenter.getStoreBanner()
        mPresenter.getBrandSelection()
        mPresenter.getPlatformRec()
    }

    private fun setTabs() {
        // Each tab gets a callback that stops the shared refresh layout. The spinner therefore
        // ends when the visible tab's data returns, not when the header requests finish.
        mFragments.add(PopularCategoryGoodsFragment.newInstance().setApiRequestFinish {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_list).finishRefresh()
        })
        mFragments.add(HotSaleGoodsFragment.newInstance().setApiRequestFinish {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_list).finishRefresh()
        })
        mFragments.add(TodayPopularShopFragment.newInstance().setApiRequestFinish {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_list).finishRefresh()
        })
        val storeGoodsTabAdapter =
            mFragments.let { childFragmentManager.let { it1 -> StoreGoodsTabAdapter(it1, it) } }
        val commonNavigator = CommonNavigator(requireActivity())
        // The lambda receives the index of the tapped tab title and moves the pager to that page.
        commonNavigator.adapter = StoreNavigatorAdapter {
            requireView().findViewById<ViewPager>(R.id.vp_content).currentItem = it
        }
        requireView().findViewById<ViewPager>(R.id.vp_content).adapter = storeGoodsTabAdapter
        requireView().findViewById<MagicIndicator>(R.id.tab_indicator).navigator = commonNavigator
        requireView().findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = 1
        // Keeps the indicator's selected tab in step with pager swipes.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.tab_indicator),
            requireView().findViewById<ViewPager>(R.id.vp_content)
        )
        // Registered only after `mFragments` is filled, because `onRefresh` indexes into it.
        setRefreshListener()
    }

    private fun setRefreshListener() {
        requireView().findViewById<ViewPager>(R.id.vp_content)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Stops any running spinner and records the new page, so the next pull
                    // refreshes the tab now on screen.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_list).finishRefresh()
                    currentFragmentPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_list).let {
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPresenter.getStoreBanner()
                    mPresenter.getBrandSelection()
                    mPresenter.getPlatformRec()
                    // Only the selected tab reloads. For example, after swiping to position 2,
                    // `TodayPopularShopFragment.onRefresh` resets it to page 1.
                    mFragments[currentFragmentPosition].onRefresh()
                }
            })
        }
    }

    override fun onBannerClickListener(position: Int) {
        // Ignores taps past the end of the list. With 3 banners, position 3 is greater than 2 and
        // returns; with an empty list, size − 1 is −1, so every position returns.
        if (position > banners.size - 1) return
        ControllerFactory.getAppController()
            .goToPage(banners[position].href)
    }

    override fun onClassifyClickListener() {
        // Opens the categories screen with `selectPos` set to 0.
        goTo(AllCategoriesActivity::class.java, CommonForm().apply {
            this.selectPos = 0
        })
    }

    override fun onBrandShopClickListener() {
        goTo(BrandHallActivity::class.java)
    }

    override fun onDeviceMakeClickListener() {
        goTo(DeviceMakeActivity::class.java)
    }

    override fun onCustomWorkTogetherClickListener() {
        ControllerFactory.getAppController()
            .goToH5(AppStaticRes.CUSTOMERS_COOPERATION_URL)
    }

    override fun onEnterprisePurchase() {
        goTo(EnquiryListActivity::class.java)
    }

    override fun onOfficailRecommendClickListener(platformRecBean: PlatformRecBean) {
        ControllerFactory.getAppController().goToPage(platformRecBean.routing)
    }

    override fun onSelectedBrandClickListener(brandBean: BrandBean) {
        // Opens search results with the brand's name as the query.
        ControllerFactory.getAppController()
            .goToSearchResultActivity("1", brandBean.brandName, "")
    }

    override fun getBannerSuccess(bannerP: BannerP?) {
        // A null result keeps the previous banners, but row 0 is still notified below.
        bannerP?.let {
            banners.clear()
            banners.addAll(it.list)
        }
        // Row 0 is the row this method refreshes for banners; rows 1 and 2 are refreshed by the
        // recommendation and brand callbacks.
        storeHomeAdapter.notifyItemChanged(0)
    }

    override fun getPlatfromRecSuccess(list: List<PlatformRecBean>) {
        recommend.clear()
        recommend.addAll(list)
        storeHomeAdapter.notifyItemChanged(1)
    }

    override fun getBrandSelectionSuccess(brands: List<BrandBean>) {
        brandList.clear()
        brandList.addAll(brands)
        storeHomeAdapter.notifyItemChanged(2)
    }
}
