/*
 * Holds one page of purchase orders awaiting a quotation: an int page number and a list of
 * ListBean rows. Each row has a purchase id, category name, creation time, BigDecimal amount,
 * unit, address, stop time and int state. Values are stored and returned unchanged.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Page of purchase orders waiting for the user's quotation.
 */
public class WaitQuotationListB implements Serializable {
    private int pageNum;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Int id of the purchase order.
         */
        private int purchaseId;
        private String categoryName;
        private String createTime;
        /**
         * Amount is a BigDecimal, so it keeps decimal places exactly. Compare amounts with
         * compareTo, since equals also checks scale and treats 1.0 and 1.00 as different.
         */
        private BigDecimal amount;
        private String unit;
        private String addressInfo;
        /**
         * createTime and stopTime are strings; ordering them as times needs parsing.
         */
        private String stopTime;
        /**
         * Numeric state code with no text label in this row, unlike SaleQuotationB.ListBean.
         */
        private int state;

        public int getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(int purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(String addressInfo) {
            this.addressInfo = addressInfo;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
