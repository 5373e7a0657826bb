/*
 * Starts an Alipay payment through AlipayUtil on the current activity and maps the returned status
 * string either to AlipayZFBListener callbacks or to toasts. The result callback parses the result
 * JSON with Gson and reports success only when a response timestamp is present. getInstance
 * creates a shared instance on first use, and pay returns the same object so that calls can be
 * chained.
 */
package com.obnolia.common.pay;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.pay.utils.AlipayUtil;

@KeepNotProguard
public class AliPaymentUtils {
    private static AliPaymentUtils instance;

    public AliPaymentUtils() {
    }

    /**
     * Double-checked creation: the second check inside the lock stops two threads that both saw no
     * instance from creating two.
     */
    public static AliPaymentUtils getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (AliPaymentUtils.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new AliPaymentUtils();
                }
            }
        }
        return instance;
    }
    public AliPaymentUtils pay(String orderInfo,
                               AlipayZFBListener listener
    ) {
        try {
            // An empty orderInfo starts nothing and calls no listener method.
            if (!BaseUtils.isEmptyStr(orderInfo)) {
                AlipayUtil.getInstance().pay(RuntimeData.getInstance().getCurrentActivity(), orderInfo, true, result -> {
                    if (!BaseUtils.isEmptyObj(result)) {
                        // Parsed for every status, but only the 9000 branch reads it.
                        AlipayUtil.PayResult.Result payResult = BaseUtils.getGsonObject(result.getResult(), AlipayUtil.PayResult.Result.class);
                        switch (result.getResultStatus()) {
                            // OnSuccess receives the response timestamp and is called only when
                            // the parsed result, its response and the timestamp are all present;
                            // otherwise nothing happens.
                            case "9000":
                                //支付成功
                                if (!BaseUtils.isEmptyObj(payResult) && !BaseUtils.isEmptyObj(payResult.getAlipay_trade_app_pay_response()) &&
                                        !BaseUtils.isEmptyStr(payResult.getAlipay_trade_app_pay_response().getTimestamp())) {
                                    listener.OnSuccess(payResult.getAlipay_trade_app_pay_response().getTimestamp());
                                }
                                break;
                            // The statuses 8000, 5000 and 6002 only show a toast on the current
                            // activity, and the listener is not told.
                            case "8000":
                                RuntimeData.getInstance().getCurrentActivity().showToast("正在处理中");
                                break;
                            // 4000 maps to onFail and 6001 to cancelPay, and any unlisted status
                            // is ignored.
                            case "4000":
                                listener.onFail();
                                break;
                            case "5000":
                                RuntimeData.getInstance().getCurrentActivity().showToast("重复请求");
                                break;
                            case "6001":
                                listener.cancelPay();
                                break;
                            case "6002":
                                RuntimeData.getInstance().getCurrentActivity().showToast("网络连接出错");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
        return this;
    }
    public interface AlipayZFBListener {
        /*下单成功*/
        void OnSuccess(String time);
        /*下单失败*/
        void onFail();
        /*取消支付*/
        void cancelPay();
    }
}
