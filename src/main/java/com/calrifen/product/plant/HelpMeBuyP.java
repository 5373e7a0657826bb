/*
 * Gathers the fields of one help-me-buy request as strings behind plain getters and setters:
 * product name, area id, number, price, expected time, remarks and file id.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * A help-me-buy request as helpBuyAdd sends it; empty fields are left out.
 */
public class HelpMeBuyP extends BasePlant {
    /**
     * Every field is null until its setter runs.
     */
    private String productName;
    private String areaId;
    /**
     * number and price are strings, so nothing here checks that they are numeric or positive.
     */
    private String number;
    private String price;
    /**
     * expectedTime is kept as text, and this class fixes no date format for it.
     */
    private String expectedTime;
    private String remarks;
    private String fileId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
