/*
 * Shows four sign-up tabs, each a SignUpFragment, in a ViewPager with a MagicIndicator tab strip
 * above it. initView reads a CommonForm parameter that sets the sign-up type, the screen title and
 * the starting tab, then calls addMagicStyle. addMagicStyle builds the tab titles and the
 * underline indicator, attaches the lazily created fragment adapter to the pager, links the strip
 * to the pager, and moves to the starting tab.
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
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.utils.HXLinePagerIndicator
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.mine.R
import com.calrifen.mine.adapter.TabFragmentPagerAdapter
import com.calrifen.mine.fragment.SignUpFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SignUpActivity : BaseActivity() {

    val mTabTitles = mutableListOf<String>("待签约", "签约中", "已签约", "已拒绝")
    /**
     * Starting tab position, taken from the form's index and defaulting to 0.
     */
    private var index = 0
    /**
     * Sign-up type, defaulting to 1; only 1 and 2 set a title in initView.
     */
    private var signUpType = 1
    /**
     * Built on first access through adapter in addMagicStyle, after initView has assigned
     * signUpType, so each fragment gets the form's type; the first argument 1..4 follows the order
     * of mTabTitles.
     */
    private val mFragments: List<BaseFragment> by lazy {
        arrayListOf(
            SignUpFragment.newInstance(1, signUpType),
            SignUpFragment.newInstance(2, signUpType),
            SignUpFragment.newInstance(3, signUpType),
            SignUpFragment.newInstance(4, signUpType)
        )
    }
    private val adapter: TabFragmentPagerAdapter by lazy {
        TabFragmentPagerAdapter(supportFragmentManager, mFragments)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_up
    }

    override fun initView() {
        // A null parameter gives type 1 and index 0; a non-null parameter that is not a CommonForm
        // throws ClassCastException from the cast.
        val type = (getParam<Any?>() as CommonForm?)
        this.signUpType = type?.type ?: 1
        this.index = type?.index ?: 0
        when (signUpType) {
            1 -> {
                setTitle("采购签约")
            }

            2 -> {
                setTitle("供货签约")
            }
        }

        setLeftPic(R.drawable.icon_back_black) { v: View? -> finish() }
        addMagicStyle()
    }

    override fun initListener() {

    }

    private fun addMagicStyle() {
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            // The index argument hides the field of the same name, so each tab's click moves the
            // pager to that tab's own position.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyTransitionPagerTitleView(context)
                simplePagerTitleView.setBold(true)
                simplePagerTitleView.normalColor = Color.parseColor("#8C929A")
                simplePagerTitleView.selectedColor = Color.parseColor("#1692FF")
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.text = mTabTitles.get(index)
                simplePagerTitleView.setOnClickListener {
                    val pager = findViewById<ViewPager>(R.id.viewPager)
                    pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0).toFloat())
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }

        var magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.setNavigator(navigator)
        var viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(adapter)
        // Binding makes the strip follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager)

        viewPager = findViewById(R.id.viewPager)
        // Runs after the adapter is set and the strip is bound, so the strip also moves to the
        // starting tab; for example, index 2 opens the third tab, "已签约".
        viewPager.setCurrentItem(index)
    }
}
