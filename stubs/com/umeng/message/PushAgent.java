/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.statistics.common.MLog;

/**
 * The push client. This build has no push service: register() and the alias calls, which need
 * the push server, report failure ({@link #NO_SERVICE}); enable/disable only switch a local flag
 * and report success. The handlers are kept; no message arrives by itself, but a caller standing
 * in for the push service can hand one over with {@link #deliver} and tap its notification with
 * {@link #tap}. Callbacks run on the main thread.
 */
public class PushAgent {
    public static final String NO_SERVICE = "no push service in this build";

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;
    private int shown;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * A message arrives, as from the push service: the registered message handler builds its
     * notification, which is shown when it has an icon (an empty one shows nothing), and returned.
     */
    public Notification deliver(Context context, com.umeng.message.entity.UMessage message) {
        Notification notification = messageHandler == null ? null : messageHandler.getNotification(context, message);
        if (enabled && notification != null && notification.getSmallIcon() != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(++shown, notification);
        }
        return notification;
    }

    /** The user taps the message's notification: the registered click handler opens its screen. */
    public void tap(Context context, com.umeng.message.entity.UMessage message) {
        if (clickHandler != null) {
            clickHandler.openActivity(context, message);
        }
    }

    public void register(IUmengRegisterCallback callback) {
        main.post(() -> callback.onFailure("-1", NO_SERVICE));
    }

    /** Called by every screen at start; counts nothing here. */
    public void onAppStart() {
        MLog.d("PushAgent.onAppStart enabled=" + enabled);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(false, NO_SERVICE));
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(false, NO_SERVICE));
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        main.post(callback::onSuccess);
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        main.post(callback::onSuccess);
    }
}
