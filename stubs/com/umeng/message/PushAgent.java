/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.statistics.common.MLog;

/**
 * The push client. This build has no push service: register() and the alias calls, which need
 * the push server, report failure ({@link #NO_SERVICE}); enable/disable only switch a local flag
 * and report success. The handlers are kept, but no message ever arrives. Callbacks run on the
 * main thread.
 */
public class PushAgent {
    public static final String NO_SERVICE = "no push service in this build";

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;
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
