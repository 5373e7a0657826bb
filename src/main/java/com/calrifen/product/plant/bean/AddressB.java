/*
 * Holds one address entry: receiver name, tel, detail text, area id and name, an int state and
 * address id, and a public isSelect flag. It also builds a display line joining area and detail.
 * String getters go through BaseUtils.getString; toString prints the raw fields instead.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.io.Serializable;

public class AddressB implements Serializable {

    private String receiveName;
    private String tel;
    private String detailAddress;
    private int state;
    private int addressId;
    private String areaId;
    private String areaName;
    /**
     * isSelect is a public field with no accessor, so callers read and write it directly.
     */
    public boolean isSelect;

    @Override
    public String toString() {
        // Uses the raw fields, so a value the getters would pass through BaseUtils.getString
        // appears here as stored, including null.
        return "AddressB{" +
                "isSelect=" + isSelect +
                ", receiveName='" + receiveName + '\'' +
                ", tel='" + tel + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", state=" + state +
                ", addressId=" + addressId +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }

    public String getReceiveName() {
        return BaseUtils.getString(receiveName);
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getTel() {
        return BaseUtils.getString(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDetailAddress() {
        return BaseUtils.getString(detailAddress);
    }

    /**
     * Example: areaName "North" and detailAddress "5 Main St" give "North  5 Main St" with two
     * spaces between them. When BaseUtils.isEmptyStr reports the area name empty, only the detail
     * is returned.
     */
    public String getAreaAddress() {
        if (BaseUtils.isEmptyStr(getAreaName())) {
            return getDetailAddress();
        }
        return getAreaName() + "  " + getDetailAddress();
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return BaseUtils.getString(areaId);
    }

    public String getAreaName() {
        return BaseUtils.getString(areaName);
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
