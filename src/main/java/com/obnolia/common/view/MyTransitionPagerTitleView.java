/*
 * Pager tab title that scales between mMinScale and full size as the indicator moves, on top of
 * the parent's colour blend. When isBold is set, it switches to bold on entering and back to
 * normal on leaving.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述：Indicator的标题view
 *         切换效果是颜色和缩放
 *
 */

public class MyTransitionPagerTitleView extends SimplePagerTitleView {

    private float mMinScale = 0.95f;
    private boolean isBold;

    public MyTransitionPagerTitleView(Context context) {
        super(context);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight); // 实现颜色渐变
        // Grows from mMinScale to 1: with 0.95 and enterPercent 0.4 the scale is 0.95 + 0.05 * 0.4
        // = 0.97.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        // The typeface switches on any onEnter call, whatever the percent, so it does not fade
        // like the scale.
        if (isBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight); // 实现颜色渐变
        // Shrinks from 1 to mMinScale: leavePercent 1 gives 0.95.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        if (isBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public boolean isBold() {
        return isBold;
    }
}
