/*
 * Describes one goods line to add to the cart: which spu and sku, which shop, the name, image and
 * category shown for it, its price, and how many. Ids and price are strings while num is an int,
 * so an unset count is 0 rather than null.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A goods line as mallCartAdd sends it; empty fields are left out.
 */
public class AddShoppingCarB implements Serializable {
    /**
     * spuId and skuId are text here, while CartListGoodsItemB keeps them as ints.
     */
    private String spuId;
    private String skuId;
    private String shopId;
    private String shopName;
    private String goodsName;
    private String imgUrl;
    /**
     * Price as text; no number format is enforced.
     */
    private String price;
    /**
     * Quantity to add; 0 if never set, and nothing here rejects a zero or negative count.
     */
    private int num;
    private String goodsCategory;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }
}
