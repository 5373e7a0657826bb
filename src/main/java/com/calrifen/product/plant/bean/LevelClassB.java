/*
 * Holds the second-level categories of one first-level category, each given as an id, a name and
 * an image link.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Second-level categories of a first-level category.
 */
public class LevelClassB implements Serializable {
    /**
     * null until set; the getter returns the stored list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * The fields keep their underscored names, and the accessors carry the same names, such as
         * getCategory_id.
         */
        private int category_id;
        private String category_name;
        private String image_url;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
