/*
 * Serves both directions of a delivery price lookup: areaId and skuIdJson are set for the request,
 * and list holds the answer. SkuIdB groups SkuB entries, each a sku id and a number, under a shop
 * id. PriceB pairs a shop id with its money.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery price request (area and the skus per shop, as JSON) and its answer: the price per shop.
 */
public class DeliveryPriceB implements Serializable {
    private int areaId;
    /**
     * Already serialized text; this class neither builds nor checks it, so the caller must encode
     * the per-shop sku lists before setting it.
     */
    private String skuIdJson;
    /**
     * Answer rows; null until they are set.
     */
    private List<PriceB> list;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getSkuIdJson() {
        return skuIdJson;
    }

    public void setSkuIdJson(String skuIdJson) {
        this.skuIdJson = skuIdJson;
    }

    public List<PriceB> getList() {
        return list;
    }

    public void setList(List<PriceB> list) {
        this.list = list;
    }

    public static class SkuIdB implements Serializable {
        private int shopId;
        private List<SkuB> skuList;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public List<SkuB> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuB> skuList) {
            this.skuList = skuList;
        }
    }

    public static class SkuB implements Serializable {
        private int skuId;
        /**
         * Quantity of this sku; 0 if unset.
         */
        private int number;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    public static class PriceB implements Serializable {
        private int shopId;
        /**
         * Delivery price for that shop as a double; 0.0 if it is never set.
         */
        private double money;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
