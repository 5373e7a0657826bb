/*
 * Holds the delivery details of one order line: transport company, waybill number, goods name,
 * spec value, count, url and spu id. It also holds order type, goods model and specifications.
 * Most string getters go through BaseUtils.getString, while goodsModel and specifications are
 * returned as stored.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class OrderDeliveryB {
    private String transportCompany;
    private String waybillNumber;//运单号
    /**
     * count and spuId default to 0 when unset.
     */
    private int count;
    private String specValue;
    private String goodsName;
    private String url;
    private int spuId;
    /**
     * Starts at 1, so an object whose setOrderType is never called reports order type 1 rather
     * than the int default 0.
     */
    private int orderType = 1;//订单类型
    /**
     * goodsModel and specifications start as empty strings. Their getters skip
     * BaseUtils.getString, so a null passed to their setters is returned as null.
     */
    private String goodsModel = "";
    private String specifications = "";

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getWaybillNumber() {
        return BaseUtils.getString(waybillNumber);
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getSpecValue() {
        return BaseUtils.getString(specValue);
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getTransportCompany() {
        return BaseUtils.getString(transportCompany);
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public String getGoodsName() {
        return BaseUtils.getString(goodsName);
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUrl() {
        return BaseUtils.getString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
