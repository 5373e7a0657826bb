/*
 * Reads screen size in pixels from the system display metrics and converts dp to pixels using a
 * context's density.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dp2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2PxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 1.5dp at
        // density 3 is 4.5px, giving 5.
        return (int) (dp2Px(context, dp) + 0.5f);
    }
}
