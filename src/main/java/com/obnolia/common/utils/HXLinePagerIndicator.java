package com.obnolia.common.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab underline of the app: a LinePagerIndicator drawn in the app's selected-tab blue, so
 * the screens only set its size and motion.
 */
public class HXLinePagerIndicator extends LinePagerIndicator {

    private static final int SELECTED_BLUE = 0xFF1692FF;

    public HXLinePagerIndicator(Context context) {
        super(context);
        setColors(SELECTED_BLUE);
    }
}
