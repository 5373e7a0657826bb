/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Turns an arriving message into a notification; the app overrides getNotification. No message
 * ever arrives in this build (there is no push service), so PushAgent only keeps the handler.
 */
public class UmengMessageHandler {
    /** Null means "no notification of the app's own" here. */
    public Notification getNotification(Context context, UMessage uMessage) {
        return null;
    }
}
