/*
 * Carries the search result and filter screen choices as plain strings, each with its own getter
 * and setter; nothing is checked, parsed or converted here, so callers get back exactly what they
 * set, null included.
 */
package com.obnolia.common.base.model;

/**
 * Screen parameters of the search result and its filter screen (type, keyword or category, and
 * the chosen area, brand and price range).
 */
public class TwoLevelForm extends Form {

    /**
     * Every field starts as null until its setter runs.
     */
    private String type;
    private String name;
    private String categoryId;
    private String area;
    private String brand;
    /**
     * Prices stay text, so no order between lowPrice and highPrice is enforced and an empty or
     * non-numeric value passes through as given.
     */
    private String lowPrice;
    private String highPrice;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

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
