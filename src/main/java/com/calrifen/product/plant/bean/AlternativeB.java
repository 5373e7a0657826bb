/*
 * Holds one page of alternative quotations: the page number and the rows on it. Each row is a
 * quotation id with the supplier company, price, unit, area and expected time. For example, after
 * page 2 is read, pageNum is 2 and the following request is for page 3.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of quotations kept as alternatives for a purchase. getAlternativeList asks for pageNum + 1.
 */
public class AlternativeB implements Serializable {
    /**
     * Page number of this result; 0 until set.
     */
    private int pageNum;
    /**
     * Rows of this page, returned as the same list reference; null if never set.
     */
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
         * Quotation id of this alternative; an int, 0 if unset.
         */
        private int quotationId;
        private String companyName;
        /**
         * Price and unit are kept as separate strings; neither is parsed.
         */
        private String price;
        private String unit;
        private String area;
        /**
         * Expected time as free text, with no date format checked.
         */
        private String expectTime;

        public int getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(int quotationId) {
            this.quotationId = quotationId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(String expectTime) {
            this.expectTime = expectTime;
        }
    }
}
