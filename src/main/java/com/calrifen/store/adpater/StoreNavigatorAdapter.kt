/*
 * Builds three fixed tabs for a MagicIndicator CommonNavigator, each a title and subtitle pair
 * inflated from a layout and sized to one third of the screen width. The navigator reads getCount
 * and then calls getTitleView once per index. The listener installed there restyles the two
 * TextViews as the pager selects, deselects, enters and leaves each tab. A tap only passes the
 * tab's index to titleOnClick, so moving the pager is up to the caller, and no indicator is drawn
 * because getIndicator returns null.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obnolia.common.utils.ScreenUtils
import com.calrifen.store.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class StoreNavigatorAdapter(
    val titleOnClick: (Int) -> Unit)
    : CommonNavigatorAdapter() {

    /**
     * tittles and tittleSub are parallel arrays, where position i of each makes up tab i; keep
     * them the same length, since getCount reads only tittles and a shorter tittleSub would throw
     * in getTitleView.
     */
    private val tittles = arrayOf("优选类目","热销商品","今日好店")
    private val tittleSub = arrayOf("品质优选","为你推荐","人气店铺")


    override fun getCount() = tittles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_store_bottom_navigator,null)
        // Each tab is getScreenWidth()/3 wide, so a 1080 px screen gives 360 px per tab and the
        // three tabs fill the row exactly; changing the title count without changing this divisor
        // leaves a gap or overflows.
        commonPagerTitleView.setContentView(rootView,FrameLayout.LayoutParams(ScreenUtils.getScreenWidth()/3, ViewGroup.LayoutParams.MATCH_PARENT))
        val title = commonPagerTitleView.findViewById<TextView>(R.id.title)
        val titleSub = commonPagerTitleView.findViewById<TextView>(R.id.title_sub)
        title.text = tittles[index]
        titleSub.text = tittleSub[index]
        // Colors and the subtitle background change only on select and deselect, while text size
        // changes only on enter and leave, so the two kinds of styling are switched independently
        // of each other.
        commonPagerTitleView.onPagerTitleChangeListener = object:CommonPagerTitleView.OnPagerTitleChangeListener{
            override fun onDeselected(index: Int, totalCount: Int) {
                title.setTextColor(ContextCompat.getColor(context,R.color.color_061e3a))
                titleSub.setTextColor(ContextCompat.getColor(context,R.color.color_78828a))
                titleSub.setBackgroundResource(R.color.color_f1f3f4)
            }
            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
                // The size jumps straight to the smaller value and ignores leavePercent, so there
                // is no gradual scaling during a swipe.
                title.setTextSize(14f)
                titleSub.setTextSize(12f)
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
                title.setTextSize(16f)
                titleSub.setTextSize(12f)
            }

            override fun onSelected(index: Int, totalCount: Int) {
                title.setTextColor(ContextCompat.getColor(context,R.color.color_ff5c01))
                titleSub.setTextColor(ContextCompat.getColor(context,R.color.color_white))
                titleSub.setBackgroundResource(R.drawable.shape_ff5c01_round_10)
            }
        }
        commonPagerTitleView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // This uses the index captured by getTitleView, not one supplied by the listener,
                // so each tab always reports its own position.
                titleOnClick(index)
            }
        })
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        return null
    }

}
