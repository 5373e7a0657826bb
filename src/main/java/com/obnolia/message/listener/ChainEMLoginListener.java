package com.obnolia.message.listener;

import com.hyphenate.EMCallBack;
import com.obnolia.common.log.MLog;

/**
 * Outcome of the IM login (IMUtils.loginAccount, passed to EMClient.login). The SDK calls it on its
 * own thread; this one logs the outcome, and a caller that reacts overrides the methods.
 */
public class ChainEMLoginListener implements EMCallBack {

    @Override
    public void onSuccess() {
        MLog.i("IM login succeeded");
    }

    @Override
    public void onError(int code, String error) {
        MLog.i("IM login failed: code " + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
