/*
 * Supplies the tab titles and the underline indicator for a common navigator built from a list of
 * notice categories. Each title is inflated from a layout, sized to a third of the screen width,
 * and shows the category name with a count badge. Selection only changes the title colour, and
 * clicks are passed by index to the given listener. Name and count are read from data only when a
 * title view is built, so later changes to data appear only after the titles are built again.
 */
package com.obnolia.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obnolia.common.utils.ScreenUtils
import com.obnolia.message.R
import com.obnolia.message.listener.NoticeNavigatorItemListener
import com.calrifen.product.plant.NoticeNavigatorBean

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class NoticeNavigatorAdapter(
    val data: MutableList<NoticeNavigatorBean>,
    val listener: NoticeNavigatorItemListener
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {

        return data.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = (CommonPagerTitleView(context))
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_notice_navigator, null)
        commonPagerTitleView.setContentView(
            rootView,
            FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 3, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        val title = commonPagerTitleView.findViewById<TextView>(R.id.title)
        val badge = commonPagerTitleView.findViewById<TextView>(R.id.tv_badge)
        title.text = data[index].name
        badge.apply {
            // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7". A count of
            // 0 or less hides the badge.
            text = if (data[index].count > 99) "99+" else data[index].count.toString()
            visibility = if (data[index].count > 0) View.VISIBLE else View.GONE
        }


        commonPagerTitleView.setOnPagerTitleChangeListener(object :
            CommonPagerTitleView.OnPagerTitleChangeListener {
            // The colour switches at once on select and deselect. onLeave and onEnter are empty,
            // so nothing blends the colours during a swipe.
            override fun onSelected(index: Int, totalCount: Int) {
                title.setTextColor(ContextCompat.getColor(context, R.color.color_018bfb))
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                title.setTextColor(ContextCompat.getColor(context, R.color.color_8c929a))
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        })

        commonPagerTitleView.setOnClickListener {
            // index is captured from getTitleView, so each title reports its own position to the
            // listener.
            listener.onClick(index)
        }

        return commonPagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.run {
            mode = LinePagerIndicator.MODE_NORMAL
            // The line height is 3 raw pixels, while the horizontal offset below is converted from
            // 40 dp.
            lineHeight = 3f
            yOffset = 0f
            xOffset = ScreenUtils.dp2Px(context, 40f).toFloat()
            setColors(ContextCompat.getColor(context!!, R.color.color_018bfb))
        }
        return indicator
    }
}
