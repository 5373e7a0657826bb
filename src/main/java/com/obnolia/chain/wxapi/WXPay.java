/*
 * Keeps one process-wide WXPay that registers the app with the WeChat SDK and holds the single
 * pending pay callback. pay registers again with the order's appid, checks WeChat support and
 * sends a PayReq built from a WXPayBean. onResp maps the returned error code to success, cancel or
 * failed and clears the callback. Only one payment can wait at a time, since a new pay replaces
 * mCallback.
 */
package com.obnolia.chain.wxapi;

import android.app.Activity;
import android.content.Context;

import com.obnolia.annotation.KeepNotProguard;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端返回的参数调起微信，WXPayEntryActivity 收到结果后交给 onResp
 */
@KeepNotProguard
public class WXPay {
    /**
     * 未安装微信或微信版本过低
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数错误，微信没有被调起
     */
    public static final int ERROR_PAY_PARAM = 2;
    /**
     * 支付失败
     */
    public static final int ERROR_PAY = 3;

    private static WXPay instance;

    private IWXAPI mWXApi;
    private WXPayCallBack mCallback;

    private WXPay() {
    }

    /**
     * synchronized so two threads calling at first use cannot each create an instance.
     */
    public static synchronized WXPay getInstance() {
        if (instance == null) {
            instance = new WXPay();
        }
        return instance;
    }

    /**
     * 用 appId 注册到微信；WXPayEntryActivity 用同一个 IWXAPI 处理回调
     */
    public void init(Context context, String appId) {
        // The application context is passed, so the API object does not hold on to the activity
        // given to pay.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mWXApi.registerApp(appId);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 发起支付；结果经 callback 返回（未装微信时立即 failed(NO_OR_LOW_WX)）
     */
    public void pay(Activity activity, WXPayBean bean, WXPayCallBack callback) {
        // Registering on every pay takes the appid from the order itself, so no separate init is
        // needed before paying.
        init(activity, bean.getAppid());
        if (!checkWx()) {
            callback.failed(NO_OR_LOW_WX, "未安装微信或者微信版本过低");
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // The callback waits for onResp; sendReq is false when the request fails its own
        // check or WeChat cannot be opened, and then no onResp comes.
        mCallback = callback;
        if (!mWXApi.sendReq(req)) {
            mCallback = null;
            callback.failed(ERROR_PAY_PARAM, "支付参数错误");
        }
    }

    /**
     * 微信的支付结果：0 成功，-2 用户取消，其他为失败；每次支付只回调一次
     */
    public void onResp(int errCode, String errStr) {
        // Read into a local and cleared before dispatch, so a repeated or late result for the same
        // payment finds null and is ignored.
        WXPayCallBack callback = mCallback;
        if (callback == null) {
            return;
        }
        mCallback = null;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            callback.failed(ERROR_PAY, errStr);
        }
    }

    private boolean checkWx() {
        // WeChat must be installed and new enough: its supported API level has to reach
        // PAY_SUPPORTED_SDK_INT.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
