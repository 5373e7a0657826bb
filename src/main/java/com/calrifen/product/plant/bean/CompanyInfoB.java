/*
 * Holds company display fields: name, two address fields, business products and scope, dealNum and
 * authInfo, all as text, plus an image url, an int companyId and an int state. Every String getter
 * returns its field through BaseUtils.getString, while setters store values unchanged and the int
 * getters return raw fields.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class CompanyInfoB {

    /**
     * companyAddress and address are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String companyAddress;
    private String businessProducts;
    /**
     * dealNum is kept as a String, so no numeric parsing or range check is done here.
     */
    private String dealNum;
    private String authInfo;
    private String imageUrl;
    private int companyId;
    private String companyName;
    private String address;
    /**
     * businessScope is a String here, unlike the int code in AddCompanyB, so values cannot be
     * copied between the two without conversion.
     */
    private String businessScope;
    private int state;

    public String getCompanyAddress() {
        return BaseUtils.getString(companyAddress);
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getBusinessProducts() {
        return BaseUtils.getString(businessProducts);
    }

    public void setBusinessProducts(String businessProducts) {
        this.businessProducts = businessProducts;
    }

    public String getDealNum() {
        return BaseUtils.getString(dealNum);
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getAuthInfo() {
        return BaseUtils.getString(authInfo);
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getImageUrl() {
        return BaseUtils.getString(imageUrl);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return BaseUtils.getString(companyName);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return BaseUtils.getString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessScope() {
        return BaseUtils.getString(businessScope);
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
