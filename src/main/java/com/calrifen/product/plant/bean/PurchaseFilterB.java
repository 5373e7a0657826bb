/*
 * Holds the user's purchase-search criteria as a mutable bean: free-text content, a filters
 * string, an ordering code, numeric ids for type, category and place, and alloy grade and brand
 * text. Each setter stores its value unchanged and each getter returns it, with no validation and
 * no link between fields.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Filters of the purchase / supply search. Zero ints and empty strings mean "not filtered".
 */
public class PurchaseFilterB implements Serializable {
    /**
     * Text to search for; on a new instance it starts as null, not as an empty string.
     */
    private String content;
    private String filters;
    /**
     * Ordering code, kept exactly as set; a new instance holds 0.
     */
    private int orderBy;
    private int typeId;
    /**
     * typeId and type are two separate ints; setting one leaves the other untouched.
     */
    private int type;
    private int categoryId;
    /**
     * regionId, provinceId and cityId are stored independently; nothing here keeps a city
     * consistent with its province or region.
     */
    private int regionId;
    private int provinceId;
    private int cityId;
    private String alloyGrade;
    private String brand;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAlloyGrade() {
        return alloyGrade;
    }

    public void setAlloyGrade(String alloyGrade) {
        this.alloyGrade = alloyGrade;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
