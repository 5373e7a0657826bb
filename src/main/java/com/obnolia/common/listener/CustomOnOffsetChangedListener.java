/*
 * Turns AppBarLayout offset callbacks into direction calls, up() or down(), and end-of-range
 * calls, max() or min(), keeping the last offset between calls.
 */
package com.obnolia.common.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CustomOnOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    private int oldOffset;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Direction is skipped whenever the previous offset is 0, so on the first callback too;
        // e.g. -10 then -30 calls up(), and an unchanged offset also calls up().
        if (oldOffset!=0){
            if (oldOffset>=i){
                up();
            }else {
                down();
            }
        }
        if (i == -appBarLayout.getTotalScrollRange()) {
            //滑动到顶
            max();
        } else if (i == 0) {
            //滑动到底
            min();
        }
        oldOffset=i;
    }

    public abstract void down();

    public abstract void up();

    public abstract void min();

    public abstract void max();
}
