/*
 * Collects the details of a company record: id, name, address, contacts, tel, fax, wechat,
 * business products, an image url and file id, plus three int codes each paired with a display
 * string. Setters store values unchanged. Most String getters return their field through
 * BaseUtils.getString, while getImageUrl and getBusinessProducts return the raw field. Nothing
 * links a code to its string, so callers must set both.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class AddCompanyB {

    private int id;
    private String name;
    private String address;
    /**
     * businessScope, companyType and subordinateAddress are int codes whose text forms live in
     * separate Str fields; updating one side does not change the other.
     */
    private int businessScope;
    private int companyType;
    private String businessProducts;
    private String contacts;
    private String tel;
    private String fax;
    private String wechat;
    /**
     * fileId and imageUrl are independent fields; setting one leaves the other as it was.
     */
    private int fileId;
    private String imageUrl;
    private String businessScopeStr;
    private String companyTypeStr;
    private int subordinateAddress;
    private String subordinateAddressStr;

    public String getSubordinateAddressStr() {
        return BaseUtils.getString(subordinateAddressStr);
    }

    public void setSubordinateAddressStr(String subordinateAddressStr) {
        this.subordinateAddressStr = subordinateAddressStr;
    }

    public int getSubordinateAddress() {
        return subordinateAddress;
    }

    public void setSubordinateAddress(int subordinateAddress) {
        this.subordinateAddress = subordinateAddress;
    }

    public String getBusinessScopeStr() {
        return BaseUtils.getString(businessScopeStr);
    }

    public void setBusinessScopeStr(String businessScopeStr) {
        this.businessScopeStr = businessScopeStr;
    }

    public String getCompanyTypeStr() {
        return BaseUtils.getString(companyTypeStr);
    }

    public void setCompanyTypeStr(String companyTypeStr) {
        this.companyTypeStr = companyTypeStr;
    }

    /**
     * Returns the raw field, so a null stored value reaches the caller as null, unlike the getters
     * that go through BaseUtils.getString.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(int businessScope) {
        this.businessScope = businessScope;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getName() {
        return BaseUtils.getString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return BaseUtils.getString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Also returns the raw field without BaseUtils.getString.
     */
    public String getBusinessProducts() {
        return businessProducts;
    }

    public void setBusinessProducts(String businessProducts) {
        this.businessProducts = businessProducts;
    }

    public String getContacts() {
        return BaseUtils.getString(contacts);
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return BaseUtils.getString(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return BaseUtils.getString(fax);
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWechat() {
        return BaseUtils.getString(wechat);
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    /**
     * id defaults to 0 until setId is called, as do the other int fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
