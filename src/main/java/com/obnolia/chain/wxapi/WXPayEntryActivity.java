/*
 * Receives WeChat payment results. onCreate and onNewIntent both pass the current intent to the
 * API object held by the WXPay singleton, which calls back onReq or onResp on this activity. Only
 * responses whose type is 5 are forwarded, as error code and message, to WXPay.onResp, after which
 * the activity finishes with no transition animation; responses of other types are only logged.
 */
package com.obnolia.chain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.obnolia.pay.R;

/**
 * @description: 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String appId = "WECHAT_APP_ID";
    private IWXAPI mWXApi;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        WXPay.getInstance().getWXApi().handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent on the next line returns this new intent rather
        // than the one that first started the activity.
        setIntent(intent);
        WXPay.getInstance().getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "weixipay param=" + req.checkArgs());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == 5) {
            WXPay.getInstance().onResp(resp.errCode, resp.errStr);
            finish();
            //取消默认去加入的动画效果
            overridePendingTransition(0, 0);
        }
    }
}
