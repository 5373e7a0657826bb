/*
 * Holds the filter dialog's choices: province, city and region as int ids, brand and location as
 * text, and an int type. Values are stored and read back with no checks between them.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * The choices of the right-hand filter dialog, returned as JSON under "filter_data". Zero ids mean "not chosen".
 */
public class SelectDataB implements Serializable {
    private int province;
    private int city;
    private int region;
    /**
     * Brand and location are strings and start null, while the int choices start at 0.
     */
    private String brand;
    private String location;
    /**
     * type is a plain int code; a new instance holds 0.
     */
    private int type;

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
