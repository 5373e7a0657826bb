/*
 * Holds one page of supply search results: a long page number and a list of ProductionListBean
 * items. Each item carries an id, name, url, price, unit, stock, stock place, company name and
 * payment types. All values are stored and returned as given.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of supplies found by the purchase search. getPurchaseSaleList asks for pageNum + 1.
 */
public class PurchaseSaleListB implements Serializable {
    /**
     * A new instance holds page 0; the value is a long, so adding 1 for the next page also yields
     * a long.
     */
    private long pageNum;
    private List<ProductionListBean> productionList;

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }

    public List<ProductionListBean> getProductionList() {
        return productionList;
    }

    public void setProductionList(List<ProductionListBean> productionList) {
        this.productionList = productionList;
    }

    /**
     * One supply: paymentType is a bracketed, comma-separated list such as "[cash,credit]".
     */
    public static class ProductionListBean implements Serializable {
        /**
         * Numeric id; every other field of a supply is a String.
         */
        private int id;
        private String name;
        private String url;
        /**
         * Price and stock are text, so any arithmetic on them needs parsing first, and that
         * parsing fails on non-numeric content.
         */
        private String unitPrice;
        private String unit;
        private String stock;
        private String placeOfStockName;
        private String comName;
        /**
         * The getter returns the raw text. To get single entries, strip the leading '[' and
         * trailing ']' and split on ','; "[cash,credit]" then yields "cash" and "credit".
         */
        private String paymentType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getPlaceOfStockName() {
            return placeOfStockName;
        }

        public void setPlaceOfStockName(String placeOfStockName) {
            this.placeOfStockName = placeOfStockName;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
