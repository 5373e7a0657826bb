/*
 * Xiaomi push receiver that reacts to a notification arriving or being tapped only by writing an
 * info log line; the context and message go unused.
 */
package com.obnolia.common.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.obnolia.common.log.MLog;

public class MIUIPushReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        MLog.i("消息点击了");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        MLog.i("消息来了");
    }
}
