/*
 * Builds the store screen: a spacer below the status bar, a search entry, a cart button, an
 * all-categories button and a paged list of product pages with a tab strip above it. After the
 * view exists it adds an "all" page, asks the presenter for first-level categories and, when they
 * arrive, adds one tab and one StoreClassifyFragment per category. It then binds the pager and the
 * tab strip together. Titles and fragments are added in pairs, so tab i opens page i.
 */
package com.calrifen.store.fragment

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.ScreenUtils
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.obnolia.common.base.application.ControllerFactory
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.bean.FirstClassificationB
import com.calrifen.product.plant.bean.LevelTwoThreeClassB
import com.calrifen.store.R
import com.calrifen.store.activity.AllCategoriesActivity
import com.calrifen.store.activity.SearchActivity
import com.calrifen.store.adpater.StoreGoodsTabAdapter
import com.calrifen.store.iview.IStoreView
import com.calrifen.store.presenter.StorePresenter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class StoreFragment : BaseFragment(), IStoreView {
    /**
     * Created on first use, which is the firstClassification request in afterCreate.
     */
    private val mPresenter by lazy { StorePresenter(this) }
    private lateinit var adapter: StoreGoodsTabAdapter<BaseFragment>
    private lateinit var navigator: CommonNavigator
    /**
     * Read by the tab strip adapter for both titles and tab count, so it must stay the same length
     * as mFragments.
     */
    val mTabTitles = ArrayList<String>()
    override fun initView() {
        super.setPresenter(StorePresenter(this))
    }

    override fun initListener() {}

    private val mGoodsTypes: ArrayList<FirstClassificationB.ListBean> = ArrayList()
    private val mFragments: ArrayList<BaseFragment> = ArrayList()//fragment

    override fun getLayoutId(): Int = R.layout.fragment_store

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        //加入沉浸式效果
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Spacer height is the status bar height plus 5dp, e.g. a 72px status bar at density 3
        // gives 72 + 15 = 87px.
        lp.height = BaseUtils.getStatusBarHeight(requireContext()) + ScreenUtils.dp2Px(requireContext(), 5f).toInt()
        requireView().findViewById<Space>(R.id.space)!!.layoutParams = lp

        // Position 0 is the "all" page with a blank placeholder type, so category pages start at
        // position 1.
        mTabTitles.add("全部")
        mGoodsTypes.add(FirstClassificationB.ListBean())
        mFragments.add(StoreHomeFragment.newInstance())
        adapter = StoreGoodsTabAdapter(childFragmentManager, mFragments)
        // The pager gets its adapter only in bindAdapter, after this request answers.
        mPresenter.firstClassification()
        setListener()
    }

    override fun threeLevel(levelTwoThreeClassBS: LevelTwoThreeClassB?) {}

    /**
     * 获取一级分类
     */
    override fun onFirstClassificationSuccess(firstClassiBS: FirstClassificationB?) {
        // On a null response no categories are added, but bindAdapter still runs, so only the
        // "all" page shows.
        firstClassiBS?.let {
            val bean = it.list
            bean.forEachIndexed{index,bean->
                mTabTitles.add(bean.category_name)
                // The index passed is the position within the category list, one less than the
                // page position.
                mFragments.add(StoreClassifyFragment.newInstance(bean.category_id.toString(),index))
            }
        }
        bindAdapter()
    }

    private fun bindAdapter() {
        // A new navigator is built on every call, reading the current titles.
        navigator = CommonNavigator(requireActivity())
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Returning null means the tab strip draws no indicator under the selected title.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return MyTransitionPagerTitleView(context).apply {
                    minScale = 0.8f
                    setBold(true)
                    // Normal and selected colors are the same, so the title color does not change
                    // with selection.
                    normalColor = ContextCompat.getColor(requireContext(), R.color.color_white)
                    selectedColor = ContextCompat.getColor(requireContext(), R.color.color_white)
                    textSize = 16f
                    text = mTabTitles[index]
                    // Tapping a title moves the pager to that page.
                    setOnClickListener { requireView().findViewById<ViewPager>(R.id.vp_list).currentItem = index }
                }
            }

            override fun getCount(): Int {
                return mTabTitles.size
            }
        }

        requireView().findViewById<ViewPager>(R.id.vp_list).adapter = adapter
        requireView().findViewById<MagicIndicator>(R.id.mi_choose).navigator = navigator //初始化指示器
        // Keeps the tab strip in step with pager swipes and page changes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.mi_choose), requireView().findViewById<ViewPager>(R.id.vp_list))
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_serch).setOnClickListener {
            goTo(SearchActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.iv_shopping_cart).setOnClickListener {
            // Users who are not logged in are sent to the login page instead of the cart.
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                ControllerFactory.getAppController().goLoginPage()
            } else {
                ControllerFactory.getAppController().goShoppingCarPage()
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_all_cate).setOnClickListener {
            val form = CommonForm().apply {
                // Maps the page to a category index: pages 0 and 1 give 0, and page k from 2 gives
                // k - 1, e.g. page 3 gives 2.
                setSelectPos(if (requireView().findViewById<ViewPager>(R.id.vp_list).currentItem<=1) 0 else requireView().findViewById<ViewPager>(R.id.vp_list).currentItem-1)
            }
            goTo(AllCategoriesActivity::class.java, form)
        }
    }

}
