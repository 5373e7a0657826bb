package com.obnolia.common.pay;

class WxPayUtils$1$2 implements Runnable {
    final WxPayUtils$1 callback;
    final int errCode;
    final String message;

    /**
     * The error code and message are captured so they can be delivered later on the UI thread.
     */
    WxPayUtils$1$2(WxPayUtils$1 callback, int errCode, String message) {
        this.callback = callback;
        this.errCode = errCode;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.listener.onError(this.errCode, this.message);
    }
}
