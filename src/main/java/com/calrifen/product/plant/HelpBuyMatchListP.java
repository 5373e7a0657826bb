/*
 * Holds one page of matched supplies: the page number and a list of entries. Each entry describes
 * one supply by banner, category, unit price, unit, stock, place and organization name, all as
 * strings.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.util.List;

/**
 * Page of supplies matching a purchase. getHelpBuyMatchList asks for pageNum + 1.
 */
public class HelpBuyMatchListP extends BasePlant {
    /**
     * Stays 0 until set, and the list beside it is null until setList is called.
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

    /**
     * Serializable, so a single entry can be passed on in an Intent extra or Bundle.
     */
    public static class ListBean implements Serializable {
        /**
         * banners is a single String field, not a list.
         */
        private String banners;
        private String categoryName;
        /**
         * unitPrice and stock are strings, so nothing here parses them or checks their range.
         */
        private String unitPrice;
        private String unit;
        private String stock;
        private String nameOfPlace;
        private String orgName;

        public String getBanners() {
            return banners;
        }

        public void setBanners(String banners) {
            this.banners = banners;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public String getNameOfPlace() {
            return nameOfPlace;
        }

        public void setNameOfPlace(String nameOfPlace) {
            this.nameOfPlace = nameOfPlace;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
