/*
 * Listener for the outcome of a WeChat payment; only failed carries an error code and message.
 */
package com.obnolia.chain.wxapi;

import com.obnolia.annotation.KeepNotProguard;

/**
 * @description: 微信回调
 */
@KeepNotProguard
public interface WXPayCallBack {
    void success();

    void cancel();

    void failed(int errorCode, String error);

}
