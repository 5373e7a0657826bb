/*
 * Holds one page of goods: an int page_num and a list of ListBean items, each with an int
 * product_id, a name, image_url, price, before_price, area and tag strings. Values are stored and
 * returned unchanged, keeping the underscored names.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Page of goods found by a search or listed as hot. listCommodit asks for page_num + 1.
 */
public class XrvSearchResultB implements Serializable {
    /**
     * Starts at 0, so a caller asking for page_num + 1 gets page 1 on a fresh instance.
     */
    private int page_num;
    private List<ListBean> list;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private int product_id;
        private String product_name;
        private String image_url;
        /**
         * price is a String while before_price is a BigDecimal, so comparing them needs price
         * parsed, for example with new BigDecimal(price), which throws on non-numeric text.
         */
        private String price;
        /**
         * Stays null when never set, so a caller must check it before use.
         */
        private BigDecimal before_price;
        private String area;
        /**
         * Tags are a list of strings, null until set.
         */
        private List<String> tags;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public BigDecimal getBefore_price() {
            return before_price;
        }

        public void setBefore_price(BigDecimal before_price) {
            this.before_price = before_price;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
