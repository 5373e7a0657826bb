/*
 * Groups one shop's goods, held as a GoodsDetailsB list, with two totals for selected products.
 * The existing comments mark those totals as added locally. Nothing here computes them, so they
 * keep whatever value was last set, starting at 0.0 and 0.
 */
package com.calrifen.product.plant.bean;

import java.util.List;

/**
 * 店铺
 */
public class ShopB {
    private String id;
    /**
     * 店铺选中产品的总金额 本地添加
     **/
    private double setShopTotalMoney;
    /**
     * 店铺选中产品的数量 本地添加
     **/
    private int setShopTotalCount;

    private String shopName;
    private List<GoodsDetailsB> goodsList;//商品信息

    /**
     * Named unlike its setter: the value that setShopTotalMoney stores is read back by
     * getSetShopTotalMoney, and the same pairing holds for the count.
     */
    public double getSetShopTotalMoney() {
        return setShopTotalMoney;
    }

    public void setShopTotalMoney(double setShopTotalMoney) {
        this.setShopTotalMoney = setShopTotalMoney;
    }

    public int getSetShopTotalCount() {
        return setShopTotalCount;
    }

    public void setShopTotalCount(int setShopTotalCount) {
        this.setShopTotalCount = setShopTotalCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the list itself, so adding or removing items through it changes this shop's goods.
     */
    public List<GoodsDetailsB> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetailsB> goodsList) {
        this.goodsList = goodsList;
    }
}
