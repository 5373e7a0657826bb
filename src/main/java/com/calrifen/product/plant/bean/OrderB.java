package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * The order created by orderAdd / orderAddCustom; an id of 0 or less means none was made.
 */
public class OrderB implements Serializable {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
