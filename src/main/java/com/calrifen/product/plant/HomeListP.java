/*
 * Holds the home page's three lists, each of a Serializable nested type. News items carry a title,
 * links and a publish time. Menus carry a name, an int sort and child entries of image and link.
 * Purchases carry a product name, price and organization name. All fields use plain getters and
 * setters, and every list is null until set.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.util.List;

/**
 * The home page: news, menus (with their entries) and recommended purchases.
 */
public class HomeListP extends BasePlant {
    /**
     * Each list is independent and null until its setter runs.
     */
    private List<InformationListBean> informationList;
    private List<MenuListBean> menuList;
    private List<PurchaseListBean> purchaseList;

    public List<InformationListBean> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<InformationListBean> informationList) {
        this.informationList = informationList;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public List<PurchaseListBean> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<PurchaseListBean> purchaseList) {
        this.purchaseList = purchaseList;
    }

    /**
     * Serializable like the other nested types, so an item can go into an Intent extra or Bundle.
     */
    public static class InformationListBean implements Serializable {
        private String title;
        /**
         * url and jumpUrl are two separate strings, and this class does not derive one from the
         * other.
         */
        private String url;
        /**
         * publicTime is text and is not parsed here.
         */
        private String publicTime;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * sort: 1 exclusive recommendations, 2 special services.
     */
    public static class MenuListBean implements Serializable {
        private String menuName;
        /**
         * A menu whose sort was never set reads 0, which matches neither 1 nor 2.
         */
        private int sort;
        /**
         * Null until set. Each child carries only an image and a link, with no name.
         */
        private List<ChildrenBean> children;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Nested in MenuListBean, so it is referred to as MenuListBean.ChildrenBean.
         */
        public static class ChildrenBean implements Serializable {
            private String menuImg;
            private String menuUrl;

            public String getMenuImg() {
                return menuImg;
            }

            public void setMenuImg(String menuImg) {
                this.menuImg = menuImg;
            }

            public String getMenuUrl() {
                return menuUrl;
            }

            public void setMenuUrl(String menuUrl) {
                this.menuUrl = menuUrl;
            }
        }
    }

    /**
     * Price is a string here as in the other beans, so nothing parses or formats it.
     */
    public static class PurchaseListBean implements Serializable {
        private String productName;
        private String price;
        private String orgName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
