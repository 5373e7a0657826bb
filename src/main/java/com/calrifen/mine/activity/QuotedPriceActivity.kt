/*
 * Shows three QuotedPriceFragment pages in a ViewPager, with a tab strip built by a MagicIndicator
 * CommonNavigator. The tab titles and the fragments are paired by position, so mTabTitles and
 * mFragments must keep the same order and the same length. addMagicStyle installs the navigator,
 * attaches the pager adapter, binds the indicator to the pager and then selects defaultIndex.
 * Tapping a title switches the pager, and the binding keeps the indicator in step with the page.
 */
package com.calrifen.mine.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.utils.HXLinePagerIndicator
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.mine.R
import com.calrifen.mine.adapter.TabFragmentPagerAdapter
import com.calrifen.mine.fragment.QuotedPriceFragment
import kotlinx.android.synthetic.main.activity_quoted_price.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class QuotedPriceActivity : BaseActivity() {
    /**
     * Title i labels mFragments[i]; getCount uses this list's size, so adding a title without a
     * matching fragment breaks the pairing.
     */
    private val mTabTitles = mutableListOf("报价中", "已截止", "已撤销")
    /**
     * The pages are created with the arguments 3, 4 and 5, in the same order as the titles.
     */
    private val mFragments by lazy { mutableListOf<BaseFragment>(QuotedPriceFragment.newInstance(3), QuotedPriceFragment.newInstance(4),QuotedPriceFragment.newInstance(5)) }
    private val adapter by lazy { TabFragmentPagerAdapter(supportFragmentManager, mFragments) }
    /**
     * The page selected on open; 0 is the first tab.
     */
    private var defaultIndex = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_quoted_price
    }

    override fun initView() {
        setTitle("我的报价")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener { v -> finish() })
        addMagicStyle()
    }

    override fun initListener() {

    }

    private fun addMagicStyle() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode divides the strip's width equally among the three titles instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each title is bold 14 text, with one color when unselected and another when
                // selected.
                val clipPagerTitleView = MyTransitionPagerTitleView(context)
                clipPagerTitleView.setBold(true)
                clipPagerTitleView.setNormalColor(Color.parseColor("#8C929A"))
                clipPagerTitleView.setSelectedColor(Color.parseColor("#1692FF"))
                clipPagerTitleView.setTextSize(14f)
                clipPagerTitleView.text = mTabTitles[index]
                // Tapping a title moves the pager to that index, and the binding then moves the
                // indicator.
                clipPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = UIUtil.dip2px(context, 3.0)
                indicator.lineWidth = UIUtil.dip2px(context, 20.0)
                indicator.roundRadius = UIUtil.dip2px(context, 2.0)
                // The line's leading edge accelerates and its trailing edge decelerates while it
                // slides between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        viewPager.adapter = adapter
        // The binding sends pager scrolls and selections to the indicator, so the navigator and
        // the adapter are set before it.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        // The initial page is set after binding so the indicator starts on the same tab.
        viewPager.currentItem = defaultIndex
    }



}
