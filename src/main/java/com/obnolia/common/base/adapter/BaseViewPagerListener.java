/*
 * ViewPager page-change callback; subclasses must implement onPageScrolled, while the other two
 * callbacks do nothing by default.
 */
package com.obnolia.common.base.adapter;

/**
 * ViewPager切换监听
 */
public abstract class BaseViewPagerListener {
    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
