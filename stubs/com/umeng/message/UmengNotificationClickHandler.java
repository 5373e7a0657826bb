/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Called when the user taps a push notification; the app overrides what it needs. No
 * notification of this SDK is ever shown in this build, so PushAgent only keeps the handler.
 */
public class UmengNotificationClickHandler {
    public void openActivity(Context context, UMessage uMessage) {
    }

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }
}
