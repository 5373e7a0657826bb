/*
 * Narrows ViewPager.OnPageChangeListener so subclasses implement only onViewPageSelected; scroll
 * and scroll-state events are ignored.
 */
package com.calrifen.store.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that only reports the selected page.
 */
public abstract class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

    public abstract void onViewPageSelected(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index ViewPager gives is passed on unchanged.
        onViewPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
