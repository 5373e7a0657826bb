/*
 * Holds one row of the help-sell list as seven text values with plain getters and setters. It can
 * be passed on through Java serialization.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One row of the help-sell list.
 */
public class HelpSellB implements Serializable {
    /**
     * Every field, number and price included, is a String, so the bean keeps whatever text it is
     * given and does no parsing, rounding or unit check; each field stays null until its setter
     * runs.
     */
    private String productName;
    private String stateContent;
    private String area;
    private String number;
    /**
     * applyTime is text as well, so any date format or ordering rule lies with whoever sets or
     * reads it.
     */
    private String applyTime;
    private String unit;
    private String price;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStateContent() {
        return stateContent;
    }

    public void setStateContent(String stateContent) {
        this.stateContent = stateContent;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
