/*
 * Thin logcat wrapper: every call checks on() before writing, null messages print as "null", and
 * the one-argument forms route through tag().
 */
package com.obnolia.common.log;

import android.util.Log;

import com.obnolia.common.base.application.AppConfig;

/**
 * App log: writes to logcat only while {@link #debug} is on (it follows AppConfig.IS_DEBUG).
 * The one-argument forms log under AppConfig.LOG_TAG.
 */
public class MLog {

    /**
     * Can be switched at run time, but on() also needs AppConfig.IS_DEBUG, so setting it true in a
     * non-debug build still logs nothing.
     */
    public static boolean debug = AppConfig.IS_DEBUG;

    private static boolean on() {
        return debug && AppConfig.IS_DEBUG;
    }

    private static String tag() {
        // An unset or empty LOG_TAG falls back to "MLog".
        return AppConfig.LOG_TAG == null || AppConfig.LOG_TAG.isEmpty() ? "MLog" : AppConfig.LOG_TAG;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void d(String msg) {
        d(tag(), msg);
    }

    public static void d(String tag, String msg) {
        if (on()) Log.d(tag, text(msg));
    }

    public static void i(String msg) {
        i(tag(), msg);
    }

    public static void i(String tag, String msg) {
        if (on()) Log.i(tag, text(msg));
    }

    public static void w(String msg) {
        w(tag(), msg);
    }

    public static void w(String tag, String msg) {
        if (on()) Log.w(tag, text(msg));
    }

    public static void e(String msg) {
        e(tag(), msg);
    }

    public static void e(String tag, String msg) {
        if (on()) Log.e(tag, text(msg));
    }
}
