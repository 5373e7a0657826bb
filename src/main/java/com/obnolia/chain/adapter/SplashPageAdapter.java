/*
 * Supplies three splash pages, each an SvgaFragment for the animation file numbered one above its
 * position, so position 0 gets 1.svga and position 2 gets 3.svga.
 */
package com.obnolia.chain.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnolia.chain.fragment.SvgaFragment;

public class SplashPageAdapter extends FragmentPagerAdapter {
    public SplashPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        String imgName = "";
        switch (position) {
            case 0:
                imgName = "1.svga";
                break;
            case 1:
                imgName = "2.svga";
                break;
            case 2:
                imgName = "3.svga";
                break;
        }
        return SvgaFragment.newInstance(imgName);
    }

    @Override
    public int getCount() {
        // Has to stay in step with the cases in getItem, which cover positions 0 through 2.
        return 3;
    }
}
