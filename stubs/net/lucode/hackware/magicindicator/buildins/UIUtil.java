/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Size helper. dip2px answers a float: the app passes it both to float setters (indicator sizes, in
 * Java and as Kotlin float properties, with and without toFloat()) and to its own helpers.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static float dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to whole pixels.
        return (int) (dpValue * density + 0.5);
    }
}
