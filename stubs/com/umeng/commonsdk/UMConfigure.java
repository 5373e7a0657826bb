/* Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry serves: only the members this app calls. */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.socialize.utils.ContextUtil;

/**
 * Holds the settings the app passes at start-up. Nothing is sent anywhere: this build has no
 * Umeng service.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        MLog.DEBUG = enabled;
    }

    public static void init(Context context, String appkey, String channelName, int deviceType, String secret) {
        ContextUtil.setContext(context);
        appKey = appkey;
        channel = channelName;
        pushSecret = secret;
        MLog.d("UMConfigure.init appkey=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret set=" + (pushSecret != null && !pushSecret.isEmpty()));
    }
}
