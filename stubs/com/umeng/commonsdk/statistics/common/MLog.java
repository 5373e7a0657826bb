/* Stand-in for the Umeng common SDK (com.umeng.commonsdk.statistics.common), which no registry serves: only the members this app calls. */
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

/** The SDK's logger: writes to logcat while logging is on (UMConfigure.setLogEnabled). */
public class MLog {
    public static boolean DEBUG = false;
    private static final String TAG = "UMLog";

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
