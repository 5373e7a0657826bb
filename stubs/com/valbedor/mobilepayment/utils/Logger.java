/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.utils;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("mobilepayment", String.valueOf(msg));
    }
}
