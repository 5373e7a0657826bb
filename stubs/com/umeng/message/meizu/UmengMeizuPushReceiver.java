/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.statistics.common.MLog;

/**
 * Receives the Meizu push channel's broadcasts. No Meizu channel exists in this build, so a
 * broadcast that reaches it is only logged.
 */
public class UmengMeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.d("UmengMeizuPushReceiver " + (intent == null ? null : intent.getAction()));
    }
}
