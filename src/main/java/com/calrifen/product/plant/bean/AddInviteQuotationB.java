/*
 * Groups the fields of one invitation to quote: the product it concerns, the cargo collection
 * text, contact person and phone, area, remarks and support time. Callers set them one by one and
 * read the whole object back; nothing here validates or converts a value.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * An invitation to quote as addInviteQuotation sends it.
 */
public class AddInviteQuotationB implements Serializable {
    /**
     * Product the invitation is for; an int that stays 0 if never set.
     */
    private int productId;
    private String collectCargo;
    private String linkMan;
    private String tel;
    /**
     * Area id kept as a string, unlike productId, so it is passed on exactly as given.
     */
    private String areaId;
    private String remarks;
    /**
     * Support time as free text; no date format is enforced.
     */
    private String supportTime;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getCollectCargo() {
        return collectCargo;
    }

    public void setCollectCargo(String collectCargo) {
        this.collectCargo = collectCargo;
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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSupportTime() {
        return supportTime;
    }

    public void setSupportTime(String supportTime) {
        this.supportTime = supportTime;
    }
}
