/*
 * Holds four text filters (area, brand, and a low and high price) behind plain getters and
 * setters.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * Shop-screen filter conditions, sent as JSON in the goods list's "condition" parameter.
 */
public class ConditionP extends BasePlant {
    private String area;
    private String brand;
    /**
     * Both price bounds are strings, so nothing here parses them or checks that lowPrice is at
     * most highPrice. An unset bound stays null.
     */
    private String lowPrice;
    private String highPrice;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }
}
