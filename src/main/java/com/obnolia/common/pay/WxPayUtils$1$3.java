package com.obnolia.common.pay;

/**
 * Delivers the cancel result to the listener once posted to the UI thread.
 */
class WxPayUtils$1$3 implements Runnable {
    final WxPayUtils$1 callback;

    WxPayUtils$1$3(WxPayUtils$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onCancel();
    }
}
