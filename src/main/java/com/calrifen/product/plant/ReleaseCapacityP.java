/*
 * Gathers the fields of a capacity listing: category and model ids, output figures, a description,
 * images, contact details and a sending address. Every figure is a String, so the class keeps
 * exactly what was entered, with no parsing or range checks.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * A capacity listing as saleCapacitySave publishes it; id 0 publishes a new one.
 */
public class ReleaseCapacityP extends BasePlant {
    /**
     * Defaults to 0, so a new object that is never given setId counts as a new listing.
     */
    private int id;
    private int categoryId;
    /**
     * Both ids are ints and stay 0 when not set. Nothing here checks that the model belongs to the
     * category.
     */
    private int modelId;
    /**
     * Together with deviceProduction and startingQuantity this is free text. A value like "1000"
     * is not turned into a number here.
     */
    private String monthlyYield;
    private String deviceProduction;
    private String startingQuantity;
    private String productExplain;
    /**
     * A single String, unlike the List of BannersBean on the product detail. Its layout is
     * whatever the code that fills it writes.
     */
    private String banners;
    private String linkMan;
    private String tel;
    private String sendAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getMonthlyYield() {
        return monthlyYield;
    }

    public void setMonthlyYield(String monthlyYield) {
        this.monthlyYield = monthlyYield;
    }

    public String getDeviceProduction() {
        return deviceProduction;
    }

    public void setDeviceProduction(String deviceProduction) {
        this.deviceProduction = deviceProduction;
    }

    public String getStartingQuantity() {
        return startingQuantity;
    }

    public void setStartingQuantity(String startingQuantity) {
        this.startingQuantity = startingQuantity;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }
}
