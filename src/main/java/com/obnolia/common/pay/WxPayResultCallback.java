/*
 * Receives the payment outcome through the callback interface and hands it to a
 * WxPayStatusListener on the UI thread. Each result method checks the listener and activity, then
 * posts one of the three runnables, which read the listener back through this object.
 */
package com.obnolia.common.pay;

import android.app.Activity;

import com.obnolia.chain.wxapi.WXPayCallBack;
import com.obnolia.common.utils.BaseUtils;

/**
 * 把微信支付结果切回 UI 线程交给监听器
 */
class WxPayResultCallback implements WXPayCallBack {
    final WxPayUtils payUtils;
    final Activity activity;
    final WxPayUtils.WxPayStatusListener listener;

    WxPayResultCallback(WxPayUtils payUtils, WxPayUtils.WxPayStatusListener listener, Activity activity) {
        this.payUtils = payUtils;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void success() {
        // A result is dropped if there is no listener or the activity was destroyed meanwhile;
        // failed and cancel apply the same check.
        if (!BaseUtils.isEmptyObj(this.listener) && !BaseUtils.activityIsDestory(this.activity)) {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise, so listener calls always happen there.
            this.activity.runOnUiThread(new WxPaySuccessRunnable(this));
        }
    }

    @Override
    public void failed(int errCode, String message) {
        if (!BaseUtils.isEmptyObj(this.listener) && !BaseUtils.activityIsDestory(this.activity)) {
            this.activity.runOnUiThread(new WxPayErrorRunnable(this, errCode, message));
        }
    }

    @Override
    public void cancel() {
        if (!BaseUtils.isEmptyObj(this.listener) && !BaseUtils.activityIsDestory(this.activity)) {
            this.activity.runOnUiThread(new WxPayCancelRunnable(this));
        }
    }
}
