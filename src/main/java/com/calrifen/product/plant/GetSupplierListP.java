/*
 * Holds the query for a paged supplier lookup: product, stock filter, optional city, supplier name
 * and label, plus a list of GetSupplierParamB. getStock and getSupplierLabel turn their int fields
 * into Strings, so anything reading through getters sees text while the setters take ints.
 */
package com.calrifen.product.plant;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.GetSupplierParamB;

import java.util.List;

public class GetSupplierListP {
    private int productID;
    /**
     * Defaults to 3, so getStock returns "3" unless set.
     */
    private int stock=3;
    /**
     * 可空
     */
    private String cityID;
    private String supplierName;
    private int pageNum;
    /**
     * pageSize defaults to 20 and pageNum to 0; nothing here shows whether pages count from 0 or
     * 1.
     */
    private int pageSize=20;
    private List<GetSupplierParamB> list;
    /**
     * SC0004 自营
     */
    private int supplierLabel=4;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSupplierLabel() {
        return String.valueOf(supplierLabel);
    }

    public void setSupplierLabel(int supplierLabel) {
        this.supplierLabel = supplierLabel;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getStock() {
        return String.valueOf(stock);
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getSupplierName() {
        return BaseUtils.getString(supplierName);
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<GetSupplierParamB> getList() {
        return list;
    }

    public void setList(List<GetSupplierParamB> list) {
        this.list = list;
    }
}
