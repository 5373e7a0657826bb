/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.a;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valbedor.mobilepayment.global.GlobalState;
import com.valbedor.mobilepayment.utils.Logger;

/**
 * Runs a request task on its own thread while there is a network. With no network, or when the
 * task fails, it clears GlobalState.httpTask: the tasks waiting for GlobalState.netResult take
 * that as "no answer" and stop waiting.
 */
public class NetworkMonitor {
    private final Activity activity;

    public NetworkMonitor(Activity activity) {
        this.activity = activity;
    }

    public void monitor(final BaseTask<?> task) {
        if (!hasNetwork()) {
            Logger.log("NetworkMonitor: no network");
            GlobalState.httpTask = null;
            return;
        }
        new Thread(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                Logger.log("NetworkMonitor: request failed: " + e);
                GlobalState.netResult = null;
                GlobalState.httpTask = null;
            }
        }, "mobilepayment-request").start();
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
