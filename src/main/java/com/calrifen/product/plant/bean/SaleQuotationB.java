/*
 * Holds one page of the user's quotations: an int page number and a list of ListBean rows. Each
 * row has an int id and state, plus text for the state label, product, quotation time, amount,
 * unit, area, company and end time. Values are stored and returned unchanged.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the user's quotations.
 */
public class SaleQuotationB implements Serializable {
    /**
     * Page number is an int here, unlike the long used by PurchasePoundB and PurchaseSaleListB.
     */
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
        private int quotationId;
        /**
         * state is a numeric code and stateContent its text; the two are set separately and
         * nothing here keeps them in step.
         */
        private int state;
        private String stateContent;
        private String productName;
        private String quotationTime;
        /**
         * Amount is a string, unlike the BigDecimal amount in WaitQuotationListB, so it needs
         * parsing before any arithmetic.
         */
        private String amount;
        private String unit;
        private String area;
        private String companyName;
        /**
         * quotationTime and endTime are plain strings; comparing them as times needs parsing
         * first.
         */
        private String endTime;

        public int getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(int quotationId) {
            this.quotationId = quotationId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateContent() {
            return stateContent;
        }

        public void setStateContent(String stateContent) {
            this.stateContent = stateContent;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getQuotationTime() {
            return quotationTime;
        }

        public void setQuotationTime(String quotationTime) {
            this.quotationTime = quotationTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
