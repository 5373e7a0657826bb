package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * An Alipay payment: outTradeNo is the order sent; orderString is the signed order the SDK pays.
 */
public class AlipayB implements Serializable {
    private String outTradeNo;
    private String orderString;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
