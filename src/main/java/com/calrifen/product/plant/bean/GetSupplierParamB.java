/*
 * Holds a supplier's descriptive fields. Its text fields are all read through BaseUtils.getString,
 * and its int fields are returned unchanged. Two derived boolean getters turn int codes into flags
 * by comparing them with 1. No other code in the class reads across fields.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class GetSupplierParamB {

    private String supplierName;
    private int supplierJoinWay;
    private int supplierID;
    private String supplierImg;
    private int selfSupport;
    private int supplierStock;
    private int member;
    private String supplierNature;
    private String mainProduct;
    private String supplierAddr;

    public String getSupplierName() {
        return BaseUtils.getString(supplierName);
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Returned as the raw int. isHaveSupplierJoinWay gives the boolean view of the same field.
     */
    public int getSupplierJoinWay() {
        return supplierJoinWay;
    }

    public void setSupplierJoinWay(int supplierJoinWay) {
        this.supplierJoinWay = supplierJoinWay;
    }

    public int getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(int supplierID) {
        this.supplierID = supplierID;
    }

    public String getSupplierImg() {
        return BaseUtils.getString(supplierImg);
    }

    public void setSupplierImg(String supplierImg) {
        this.supplierImg = supplierImg;
    }

    public int getSelfSupport() {
        return selfSupport;
    }

    public void setSelfSupport(int selfSupport) {
        this.selfSupport = selfSupport;
    }

    /**
     * Returned as the raw int. isHavePot gives the boolean view of this field.
     */
    public int getSupplierStock() {
        return supplierStock;
    }

    public void setSupplierStock(int supplierStock) {
        this.supplierStock = supplierStock;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public String getSupplierNature() {
        return BaseUtils.getString(supplierNature);
    }

    public void setSupplierNature(String supplierNature) {
        this.supplierNature = supplierNature;
    }

    public String getMainProduct() {
        return BaseUtils.getString(mainProduct);
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public String getSupplierAddr() {
        return BaseUtils.getString(supplierAddr);
    }

    public void setSupplierAddr(String supplierAddr) {
        this.supplierAddr = supplierAddr;
    }

    /**
     * True only when supplierStock is exactly 1. Any other value, such as 0, 2 or -1, gives false.
     */
    public boolean isHavePot() {
        return supplierStock == 1;
    }

    /**
     * Same rule applied to supplierJoinWay: true for 1 and false for every other value, including
     * the default 0.
     */
    public boolean isHaveSupplierJoinWay() {
        return supplierJoinWay == 1;
    }

}
