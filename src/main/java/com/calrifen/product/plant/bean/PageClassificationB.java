/*
 * Holds one page of the home menu: pageNum gives its page number and list its top menu entries,
 * each of which may nest further entries of the same type.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the home menu. A menu entry holds its sub-entries in children, to any depth.
 */
public class PageClassificationB implements Serializable {
    /**
     * An int, so it reads 0 until set.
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
        /**
         * The four menu fields are text kept exactly as given.
         */
        private String menuName;
        private String menuLabel;
        private String menuDesc;
        private String menuImg;
        /**
         * children uses the same ListBean type, so walking the menu needs recursion or a stack; a
         * null or empty children list ends that branch, and nothing here stops an entry from
         * listing itself.
         */
        private List<ListBean> children;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuLabel() {
            return menuLabel;
        }

        public void setMenuLabel(String menuLabel) {
            this.menuLabel = menuLabel;
        }

        public String getMenuDesc() {
            return menuDesc;
        }

        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public List<ListBean> getChildren() {
            return children;
        }

        public void setChildren(List<ListBean> children) {
            this.children = children;
        }
    }
}
