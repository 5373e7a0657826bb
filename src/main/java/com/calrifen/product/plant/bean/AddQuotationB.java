/*
 * Collects one quotation's fields for sending: an id and an int type, the spec and target text,
 * price, tax rate, supply quantity and days, contact details, area and remarks. Every field is a
 * plain getter and setter pair with no checks, so whatever the form entered is what gets read
 * back.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A quotation as addQuotation sends it. spec and targets are JSON arrays in text.
 */
public class AddQuotationB implements Serializable {
    /**
     * The id is a string here, whereas type is an int that stays 0 until set.
     */
    private String id;
    private int type;
    /**
     * Spec text is stored and returned unchanged; it is not checked to be a valid array.
     */
    private String spec;
    private String targets;
    /**
     * Price, tax rate, supply number and supply day are all text; none is parsed, so empty or
     * non-numeric input is kept as it is.
     */
    private String price;
    private String taxRate;
    private String supplyNumber;
    private String supplyDay;
    private String linkMan;
    private String tel;
    /**
     * Area id as a string, passed on exactly as the caller set it.
     */
    private String areaId;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTargets() {
        return targets;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getSupplyNumber() {
        return supplyNumber;
    }

    public void setSupplyNumber(String supplyNumber) {
        this.supplyNumber = supplyNumber;
    }

    public String getSupplyDay() {
        return supplyDay;
    }

    public void setSupplyDay(String supplyDay) {
        this.supplyDay = supplyDay;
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
}
