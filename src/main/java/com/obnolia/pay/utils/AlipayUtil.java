/*
 * Runs an Alipay payment off the main thread and hands the outcome back on it. Each call to pay
 * starts a new thread that blocks in PayTask.payV2, wraps the returned map in a PayResult, and
 * posts listener.onResult to a Handler on the main looper. The single instance comes from a holder
 * class, and no payment state is kept between calls. PayResult.Result mirrors the JSON shape of
 * the result string.
 */
package com.obnolia.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.obnolia.annotation.KeepNotProguard;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付宝 SDK，结果回到主线程交给监听器
 */
@KeepNotProguard
public class AlipayUtil {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AlipayUtil() {
    }

    public static AlipayUtil getInstance() {
        // The JVM initializes SingletonHolder once, on first access, so INSTANCE is built once
        // without locking.
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param activity         当前的 activity
     * @param orderInfo        服务端签好的订单串
     * @param isShowPayLoading 是否显示支付宝的加载框
     * @param listener         支付结果（主线程）
     */
    public void pay(final Activity activity, final String orderInfo, final boolean isShowPayLoading,
                    final OnPayResultListener listener) {
        // Created on the calling thread but bound to the main looper, so the result reaches the
        // main thread whichever thread called pay.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // PayTask.payV2 blocks until the payment ends, so it must not run on the main thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, isShowPayLoading);
            final PayResult payResult = new PayResult(result);
            // listener must not be null, because it is dereferenced on the main thread when the
            // result arrives.
            mainHandler.post(() -> listener.onResult(payResult));
        }, "AlipayUtil").start();
    }

    public interface OnPayResultListener {
        void onResult(PayResult result);
    }

    /**
     * 支付宝返回的结果：resultStatus（9000 成功、6001 取消 ...）和 result（JSON）
     */
    public static class PayResult {
        private String resultStatus;
        private String result;

        public PayResult(Map<String, String> rawResult) {
            // A null map leaves both fields null, so both getters return null.
            if (rawResult == null) {
                return;
            }
            // A missing key also gives null.
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }

        /**
         * result 的 JSON：{"alipay_trade_app_pay_response":{..., "timestamp":"..."}, ...}
         */
        public static class Result {
            /**
             * Named exactly as the JSON key shown above.
             */
            private AppPayResponse alipay_trade_app_pay_response;

            public AppPayResponse getAlipay_trade_app_pay_response() {
                return alipay_trade_app_pay_response;
            }

            public static class AppPayResponse {
                private String timestamp;

                public String getTimestamp() {
                    return timestamp;
                }
            }
        }
    }

    private static class SingletonHolder {
        private static final AlipayUtil INSTANCE = new AlipayUtil();
    }
}
