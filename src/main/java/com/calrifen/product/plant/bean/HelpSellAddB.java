/*
 * Collects a help-sell request's product name, area, price, number, remarks and file id as
 * strings, which callers set one by one and read back unchanged.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A help-sell request as helpSellAdd sends it; empty fields are left out.
 */
public class HelpSellAddB implements Serializable {
    private String productName;
    private String areaId;
    /**
     * Price and number are text, so no numeric check or rounding happens here.
     */
    private String price;
    private String number;
    private String remarks;
    /**
     * Id of the attached file as text; null until set.
     */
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
