/*
 * Ties a list of DeliveryB entries to one int shop id and one int money value. Both numbers read 0
 * when never set, matching the sample values shown.
 */
package com.calrifen.product.plant.bean;

import java.util.List;

public class ShopDeliveryB {

    /**
     * money : 0
     * shopId : 0
     */

    private int money;
    private int shopId;
    /**
     * Stays null until setDeliveryList is called, and it is returned as stored.
     */
    private List<DeliveryB> deliveryList;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public List<DeliveryB> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<DeliveryB> deliveryList) {
        this.deliveryList = deliveryList;
    }
}
