/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.utils;

import android.util.Log;

/** android.util.Log under the tag set by EasyHttp.debug(tag, isDebug); silent unless debug is on. */
public final class HttpLog {
    private static String tag = "EasyHttp";
    private static boolean enabled;

    private HttpLog() {
    }

    public static void setup(String logTag, boolean isDebug) {
        if (logTag != null && !logTag.isEmpty()) {
            tag = logTag;
        }
        enabled = isDebug;
    }

    public static void d(String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
