package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * The {code, msg} envelope read back from an order-state request's error text; code 1 means done.
 */
public class UpdateOrderStrateExptionResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
