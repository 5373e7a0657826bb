package com.obnolia.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.obnolia.common.base.application.BaseApplication;

import java.util.List;

/**
 * App process state.
 */
public class Util {

    /**
     * True when this app's process is not in the foreground; false when it is, or when its
     * process is not listed.
     */
    public static boolean isBackground() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
