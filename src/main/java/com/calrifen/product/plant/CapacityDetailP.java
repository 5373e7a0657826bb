/*
 * Carries the detail of one filed production capacity entry: product and category, shipping
 * origin, yield and starting quantities, publish time, specification, publishing company and
 * contact, plus a chat account id. Plain getters and setters read and write each field directly.
 * It implements Serializable, so Java serialization of an instance succeeds only if the list
 * implementation and the ProductDetailP nested types held in banners and model are serializable
 * too.
 */
package com.calrifen.product.plant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Describe:备案产能详情
 */
public class CapacityDetailP implements Serializable {
    /**
     * Both default to 0, so an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    private int categoryId;

    /**
     * Banner and specification shapes come from ProductDetailP's nested classes, so changing those
     * classes also changes this payload.
     */
    private List<ProductDetailP.BannersBean> banners;
    private String productName;
    /**
     * The numeric code and sendAddressName are set separately, and nothing here keeps them in
     * step.
     */
    private int sendAddress;

    private String sendAddressName;
    /**
     * Quantities are BigDecimal, which keeps decimal amounts exact. They default to null rather
     * than zero, so arithmetic on an unset value throws NullPointerException.
     */
    private BigDecimal monthlyYield;
    private BigDecimal deviceProduction;
    private BigDecimal startingQuantity;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String publicTime;
    private ProductDetailP.SpecBean model;
    private String productExplain;
    private String companyName;
    private String companyAddress;
    /**
     * An int flag with no range check; the default is 0.
     */
    private int isAuth;
    private String linkMan;
    private String tel;

    /**
     * Declared before the hxUid field it uses; Java resolves fields regardless of declaration
     * order, so moving either has no effect.
     */
    public String getHxUid() {
        return hxUid;
    }

    public void setHxUid(String hxUid) {
        this.hxUid = hxUid;
    }

    /**
     * unit is free text and is not linked in code to any of the quantity fields.
     */
    private String unit;
    private String hxUid;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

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

    public List<ProductDetailP.BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<ProductDetailP.BannersBean> banners) {
        this.banners = banners;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(int sendAddress) {
        this.sendAddress = sendAddress;
    }


    public String getSendAddressName() {
        return sendAddressName;
    }

    public void setSendAddressName(String sendAddressName) {
        this.sendAddressName = sendAddressName;
    }

    public BigDecimal getMonthlyYield() {
        return monthlyYield;
    }

    public void setMonthlyYield(BigDecimal monthlyYield) {
        this.monthlyYield = monthlyYield;
    }

    public BigDecimal getDeviceProduction() {
        return deviceProduction;
    }

    public void setDeviceProduction(BigDecimal deviceProduction) {
        this.deviceProduction = deviceProduction;
    }

    public BigDecimal getStartingQuantity() {
        return startingQuantity;
    }

    public void setStartingQuantity(BigDecimal startingQuantity) {
        this.startingQuantity = startingQuantity;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public ProductDetailP.SpecBean getModel() {
        return model;
    }

    public void setModel(ProductDetailP.SpecBean model) {
        this.model = model;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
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

    /**
     * Lists all nineteen fields, quoting the String ones, and prints banners and model through
     * their own toString; a null String shows as 'null'. A field added later appears here only if
     * it is appended by hand.
     */
    @Override
    public String toString() {
        return "CapacityDetailP{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", banners=" + banners +
                ", productName='" + productName + '\'' +
                ", sendAddress=" + sendAddress +
                ", sendAddressName='" + sendAddressName + '\'' +
                ", monthlyYield=" + monthlyYield +
                ", deviceProduction=" + deviceProduction +
                ", startingQuantity=" + startingQuantity +
                ", publicTime='" + publicTime + '\'' +
                ", model=" + model +
                ", productExplain='" + productExplain + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", isAuth=" + isAuth +
                ", linkMan='" + linkMan + '\'' +
                ", tel='" + tel + '\'' +
                ", unit='" + unit + '\'' +
                ", hxUid='" + hxUid + '\'' +
                '}';
    }
}
