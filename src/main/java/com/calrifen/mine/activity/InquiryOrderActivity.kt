/*
 * Shows the user's inquiry orders as four swipeable tabs. addMagicStyle builds a CommonNavigator
 * whose title views and line indicator come from mTabTitles. It gives the ViewPager an adapter
 * over mFragments, then binds the navigator and the pager so each follows the other. Pages are
 * matched to titles only by their position in the two lists.
 */
package com.calrifen.mine.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.utils.HXLinePagerIndicator
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.mine.R
import com.calrifen.mine.adapter.TabFragmentPagerAdapter
import com.calrifen.mine.fragment.InquiryOrderFragment
import kotlinx.android.synthetic.main.activity_inquiry_order.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 功能描述：我的询价单
 *
 */
class InquiryOrderActivity : BaseActivity() {
    /***默认选中的下标*/
    private var defaultIndex = 0
    /**
     * getCount takes the tab count from this list, while the pager takes its page count from
     * mFragments, so both lists must keep the same length and order.
     */
    val mTabTitles =
        mutableListOf(
            "全部",
            "报价中",
            "已截止",
            "已撤销"
        )
    /**
     * Each fragment is given the int passed to newInstance, which is not its tab position: tab 1
     * (报价中) gets 3, and tab 3 (已撤销) gets 5.
     */
    private val mFragments: MutableList<BaseFragment> by lazy {
        ArrayList<BaseFragment>().apply {
            add(InquiryOrderFragment.newInstance(0))
            add(InquiryOrderFragment.newInstance(3))
            add(InquiryOrderFragment.newInstance(4))
            add(InquiryOrderFragment.newInstance(5))
        }

    }
    /**
     * This needs supportFragmentManager, so the lazy adapter must be touched only once the
     * activity exists; its first use is in addMagicStyle.
     */
    private val adapter: TabFragmentPagerAdapter by lazy {
        TabFragmentPagerAdapter(supportFragmentManager, mFragments)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inquiry_order
    }

    override fun initView() {
        setTitle("我的询价单")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener { finish() })
        addMagicStyle()
    }

    override fun initListener() {
    }


    private fun addMagicStyle() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles across the full width instead of letting them
        // scroll.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyTransitionPagerTitleView(context)
                simplePagerTitleView.isBold = true
                simplePagerTitleView.normalColor = Color.parseColor("#8C929A")
                simplePagerTitleView.selectedColor = Color.parseColor("#1692FF")
                simplePagerTitleView.textSize = 14.0f//字体大小
                simplePagerTitleView.text = mTabTitles[index]
                simplePagerTitleView.setOnClickListener {
                    // A title tap moves the pager, and ViewPagerHelper.bind below carries pager
                    // swipes back to the titles.
                    viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth, whatever the width of
                // the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        // The navigator and the pager adapter must both be set before bind, so the indicator
        // starts in sync with the pager.
        magicIndicator.navigator = commonNavigator
        viewPager.adapter = adapter
        //设置页的变化与tab变化绑定
        ViewPagerHelper.bind(magicIndicator, viewPager)
        // A defaultIndex of 0 opens the "全部" tab, and it must stay below mTabTitles.size.
        viewPager.setCurrentItem(defaultIndex)
    }


}
