/*
 * Reads the version code, version name, label and package name from the package manager, plus the
 * OS release and the Android id. Most getters return 0 or "" instead of null when a context or
 * value is missing, but getAppName dereferences its context directly.
 */
package com.obnolia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.obnolia.common.base.application.BaseApplication;

/**
 * Facts about the installed app and the device, sent in request headers and the version check.
 */
public class SystemUtils {

    /**
     * Looks up this app's own package with no flags; a NameNotFoundException becomes null, which
     * the version getters turn into 0 or "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // A null context or a failed lookup gives 0 rather than an exception.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The package name of this app. */
    public static String getPackName() {
        // Returns "" whenever BaseApplication.getAppContext() gives null.
        Context context = BaseApplication.getAppContext();
        return context == null ? "" : context.getPackageName();
    }

    /** Android release, e.g. "10". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
