/*
 * Carries one purchase order as four strings (id, product name, volume and publish time), each
 * stored and returned exactly as set.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One of the user's purchase orders, offered when starting an inquiry.
 */
public class PurchaseOrderListB implements Serializable {
    private String purchaseOrderId;
    private String productName;
    /**
     * Volume is kept as text with no parsing, so its number format is whatever the setter
     * received.
     */
    private String purchaseVolume;
    /**
     * Publish time is also a plain string; no date parsing happens here.
     */
    private String publicTime;

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPurchaseVolume() {
        return purchaseVolume;
    }

    public void setPurchaseVolume(String purchaseVolume) {
        this.purchaseVolume = purchaseVolume;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }
}
