/*
 * Listener for the outcome of a WeChat entry action; only failed carries an error code and
 * message.
 */
package com.obnolia.chain.wxapi;

import com.obnolia.annotation.KeepNotProguard;

/**
 * @description: 微信回调
 */
@KeepNotProguard
public interface WXEntryCallBack {
    void success();

    void cancel();

    void noInstallWeChat();

    void failed(int errorCode, String error);

    void sharingRejected();

}
