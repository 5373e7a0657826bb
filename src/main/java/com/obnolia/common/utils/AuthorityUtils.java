/*
 * Reports whether the app may post notifications and opens the system screen where the user can
 * allow them. The no-argument methods use the application context from BaseApplication. When that
 * context is null, the check returns false and the settings call returns without starting
 * anything.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.obnolia.common.base.application.BaseApplication;

/**
 * Whether the app may post notifications, and the way to the system screen that turns them on.
 */
public class AuthorityUtils {

    private static final AuthorityUtils INSTANCE = new AuthorityUtils();

    public static AuthorityUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNotificationEnable() {
        return isNotificationEnable(BaseApplication.getAppContext());
    }

    public boolean isNotificationEnable(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's notification settings (its app details screen on old systems). */
    public void toNotificationSetting() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent;
        // Android 8.0 and later have a per-app notification screen keyed by the package name.
        // Older systems fall back to the app details screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
