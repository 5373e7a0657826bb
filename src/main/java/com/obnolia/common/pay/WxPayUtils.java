package com.obnolia.common.pay;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.chain.wxapi.WXPay;
import com.obnolia.chain.wxapi.WXPayBean;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.thread.ThreadUtils;

/**
 * 微信支付
 */
@KeepNotProguard
public class WxPayUtils {
    /*get instance*/
    public static WxPayUtils getInstance() {
        // The holder class loads on first use, so the instance is created once, without explicit
        // locking.
        return WxPayUtils.SingleToneHolder.wxPayUtils;
    }

    /*private constructor*/
    private WxPayUtils() {
    }

    /**
     * 支付
     * @param bean
     */
    public WxPayUtils pay(Activity activity,
                           WXPayBean bean,
                           WxPayStatusListener listener) {
        // With a destroyed activity no payment starts and no listener method is ever called.
        if (!BaseUtils.activityIsDestory(activity)) {
            // The pay call runs on a worker thread; WxPayResultCallback moves each result back to the UI
            // thread.
            ThreadUtils.getInstance()
                    .getSingleThreadRun(() ->WXPay.getInstance()
                            .pay(activity,bean, new WxPayResultCallback(this, listener, activity)));
        }
        return this;
    }

    /*single holder*/
    private static class SingleToneHolder {
        @SuppressLint("StaticFieldLeak")
        private static final WxPayUtils wxPayUtils = new WxPayUtils();
    }

    public interface WxPayStatusListener {
        /*支付成功*/
        void onSuccuess(String time);

        /*支付出错*/
        void onError(int errorCode, String msg);

        /*支付取消*/
        void onCancel();
    }
}
