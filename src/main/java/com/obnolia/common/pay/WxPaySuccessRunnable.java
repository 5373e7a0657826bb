/*
 * Runnable that reports success to the listener of the callback, stamped with the time of running
 * as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
 */
package com.obnolia.common.pay;

import java.text.SimpleDateFormat;
import java.util.Date;

class WxPaySuccessRunnable implements Runnable {
    final WxPayResultCallback callback;

    WxPaySuccessRunnable(WxPayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onSuccuess(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
