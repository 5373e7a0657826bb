/* Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the SDK was given (by UMConfigure.init or UMShareAPI.get). */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The package name of the app, or null before the SDK was given a context. */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
