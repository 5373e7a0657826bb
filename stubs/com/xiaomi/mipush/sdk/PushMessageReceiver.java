/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves: only the members this app calls. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the Xiaomi push channel's broadcasts; the app overrides the two message callbacks.
 * No Xiaomi channel exists in this build, so a broadcast that reaches it is only logged and no
 * callback runs.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PushMessageReceiver", "broadcast " + (intent == null ? null : intent.getAction()) + " ignored: no Xiaomi push channel");
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
