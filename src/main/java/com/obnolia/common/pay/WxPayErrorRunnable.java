/*
 * Runnable that keeps an error code and a message and, when run, passes both to onError on the
 * listener of the given WxPayResultCallback.
 */
package com.obnolia.common.pay;

class WxPayErrorRunnable implements Runnable {
    final WxPayResultCallback callback;
    final int errCode;
    final String message;

    WxPayErrorRunnable(WxPayResultCallback callback, int errCode, String message) {
        this.callback = callback;
        this.errCode = errCode;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.listener.onError(this.errCode, this.message);
    }
}
