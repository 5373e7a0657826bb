/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves: only the members this app calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/** Registers with the Xiaomi push channel. This build has none: the call is logged. */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.d("MiPushClient", "registerPush appId=" + appId + ": no Xiaomi push channel in this build");
    }
}
