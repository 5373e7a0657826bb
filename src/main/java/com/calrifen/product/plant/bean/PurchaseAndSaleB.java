/*
 * Holds one page of purchase listings as a list of SaleListBean entries, with a page number and
 * page size. Each entry carries a purchase id, amount, unit, update time, organisation name, area,
 * stop time and product name.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class PurchaseAndSaleB {

    private int pageNum;
    private int pageSize;
    /**
     * Stored and returned as the same list reference; the setter does not copy it.
     */
    private List<SaleListBean> saleList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public static class SaleListBean {

        private long purchaseId;
        /**
         * amount is a primitive double, so it reads 0.0 when never set and is returned without
         * formatting, unlike the string fields.
         */
        private double amount;
        private String unit;
        private String update_time;
        private String orgName;
        private String area;
        private String stopTime;
        private String productName;

        /**
         * Every String getter of the entry passes its field through BaseUtils.getString, while
         * purchaseId and amount are returned directly.
         */
        public String getArea() {
            return BaseUtils.getString(area);
        }

        public void setArea(String area) {
            this.area = area;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return BaseUtils.getString(unit);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUpdate_time() {
            return BaseUtils.getString(update_time);
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getOrgName() {
            return BaseUtils.getString(orgName);
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public long getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(long purchaseId) {
            this.purchaseId = purchaseId;
        }

        /**
         * stopTime is kept as text, and this getter does no date parsing.
         */
        public String getStopTime() {
            return BaseUtils.getString(stopTime);
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getProductName() {
            return BaseUtils.getString(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
