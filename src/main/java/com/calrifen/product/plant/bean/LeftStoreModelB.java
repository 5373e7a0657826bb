/*
 * Describes a goods item's spec choices and its sellable SKUs. specList groups the values that can
 * be chosen under each spec, and skuList tells which value ids make up each SKU, with its price,
 * stock and image. Nothing here matches selected values to a SKU or updates statusValue from
 * stock; callers do both by reading and setting these fields.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The specs of a goods item and its SKUs.
 */
public class LeftStoreModelB implements Serializable {
    /**
     * Both lists are null until set, and the getters return the stored list itself, so changes
     * made through a returned list show up in this bean.
     */
    private List<SpecListBean> specList;
    private List<SkuListBean> skuList;

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    /**
     * One spec with its id, its name and the values offered under it; specValues is null until
     * set.
     */
    public static class SpecListBean implements Serializable {
        private int specId;
        private String specName;
        private List<SpecValuesBean> specValues;

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public List<SpecValuesBean> getSpecValues() {
            return specValues;
        }

        public void setSpecValues(List<SpecValuesBean> specValues) {
            this.specValues = specValues;
        }

        /**
         * One value of a spec. isSelect is a public flag the pickers set directly; statusValue is
         * false while the value cannot be chosen (no stock), and true until something says so.
         */
        public static class SpecValuesBean implements Serializable {
            private int specValueId;
            private String specValue;
            /**
             * A public field with no accessor, read and written directly; it starts false, so a
             * newly made value is unselected.
             */
            public boolean isSelect;
            /**
             * Initialised to true, so a value built without a call to setStatusValue counts as
             * choosable, and only setStatusValue(false) disables it.
             */
            private boolean statusValue = true;

            public int getSpecValueId() {
                return specValueId;
            }

            public void setSpecValueId(int specValueId) {
                this.specValueId = specValueId;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            /**
             * isStatusValue and getStatusValue return the same field, so either name reads the one
             * flag.
             */
            public boolean isStatusValue() {
                return statusValue;
            }

            public void setStatusValue(boolean statusValue) {
                this.statusValue = statusValue;
            }

            /** The same flag under the name Kotlin callers use (the statusValue property). */
            public boolean getStatusValue() {
                return statusValue;
            }
        }
    }

    /**
     * One SKU: the spec value ids that make it, its price, stock (store) and picture.
     */
    public static class SkuListBean implements Serializable {
        private int skuId;
        /**
         * null until set; the getter hands back the stored list, and the bean does not check that
         * each id exists among the spec values.
         */
        private List<Integer> specValueIds;
        private String price;
        /**
         * store is an int that defaults to 0, so a SKU whose stock was never set reads as zero
         * stock; price stays text and is not parsed here.
         */
        private int store;
        private String model;
        private String imgUrl;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public List<Integer> getSpecValueIds() {
            return specValueIds;
        }

        public void setSpecValueIds(List<Integer> specValueIds) {
            this.specValueIds = specValueIds;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
