package com.obnolia.common.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so a pending message does not keep a closed
 * screen alive; messages that arrive after the owner is gone (or finishing) are dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<Object> owner;
    private final WeakListener listener;

    public WeakHandler(Object owner, WeakListener listener) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Object current = owner.get();
        if (current == null || listener == null) {
            return;
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        listener.dealMessage(msg);
    }
}
