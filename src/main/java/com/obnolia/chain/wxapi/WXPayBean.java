/*
 * Carries one WeChat pay order. orderId is set by the app for the request, and the other fields
 * are filled from the server's JSON and copied by WXPay.pay into a PayReq.
 */
package com.obnolia.chain.wxapi;

import com.google.gson.annotations.SerializedName;
import com.obnolia.annotation.KeepNotProguard;

/**
 * 微信支付下单：请求带 orderId，服务端返回调起微信支付的参数
 */
@KeepNotProguard
public class WXPayBean {
    private String orderId;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a Java keyword, so Gson maps it onto packageX through this
     * annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
