/*
 * Holds a list of popular search entries, each a ListBean carrying only a name string.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Popular searches.
 */
public class RvPopularB implements Serializable {
    /**
     * The list itself starts null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One popular entry; its name starts null until set.
     */
    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
