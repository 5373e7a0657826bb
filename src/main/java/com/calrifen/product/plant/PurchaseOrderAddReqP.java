/*
 * Holds the inputs of a purchase order as plain mutable fields: category, model, spare part and
 * product ids, a spec string, amount and time values kept as text, contact name and phone, an
 * address id, product type and targets. Nothing here parses or checks them. Setters store values
 * as given, and toString renders every field on one line. The nested SpecJson pairs an id with a
 * value and is the only place in the file that calls BaseUtils.
 */
package com.calrifen.product.plant;

import com.obnolia.common.utils.BaseUtils;

public class PurchaseOrderAddReqP {
    /**
     * Category, model, address and spare part ids default to 0 when never set, as Java long fields
     * do.
     */
    private long categoryId;
    private long modelId;
    private String specJson;
    /**
     * Amount and the two time fields are Strings, so their format is whatever the caller supplies;
     * no numeric or date conversion happens in this class.
     */
    private String amount;
    private String expectedTime;
    private String stopTime;
    private String remarks;
    private String linkMan;
    private String tel;
    private long addressId;
    private int productType;
    private String targets;
    private long sparePartsId;
    /**
     * productId is an int while the other ids here are long, so it only holds values up to
     * Integer.MAX_VALUE.
     */
    private int productId;


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null String prints as
        // the text null, e.g. remarks='null'.
        return "PurchaseOrderAddReqP{" +
                "categoryId=" + categoryId +
                ", modelId=" + modelId +
                ", specJson='" + specJson + '\'' +
                ", amount='" + amount + '\'' +
                ", expectedTime='" + expectedTime + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", remarks='" + remarks + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", tel='" + tel + '\'' +
                ", addressId=" + addressId +
                ", productType=" + productType +
                ", targets='" + targets + '\'' +
                ", sparePartsId=" + sparePartsId +
                ", productId=" + productId +
                '}';
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getTargets() {
        return targets;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    public long getSparePartsId() {
        return sparePartsId;
    }

    public void setSparePartsId(long sparePartsId) {
        this.sparePartsId = sparePartsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Unlike the outer class, this applies BaseUtils.getString on write in setValue, so getValue
     * returns whatever that call produced when the value was stored.
     */
    public static class SpecJson {
        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = BaseUtils.getString(value);
        }

        @Override
        public String toString() {
            return "SpecJson{" +
                    "id=" + id +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
