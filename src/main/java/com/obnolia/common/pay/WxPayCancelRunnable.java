/*
 * Runnable that, when run, forwards a cancellation to onCancel on the listener of the given
 * WxPayResultCallback.
 */
package com.obnolia.common.pay;

class WxPayCancelRunnable implements Runnable {
    final WxPayResultCallback callback;

    WxPayCancelRunnable(WxPayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onCancel();
    }
}
