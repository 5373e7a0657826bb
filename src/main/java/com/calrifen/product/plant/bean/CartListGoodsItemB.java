/*
 * Describes one goods line in the cart or in an order being confirmed, with its ids, name, image,
 * category, model, unit price, count, expected delivery time, invalid state and selection flag.
 * Price is a double. getPriceStr formats it through BaseUtils.getDecemailFormat with a yen sign in
 * front, and getPriceStr2 returns that same string, so both lists show identical text.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.io.Serializable;

/**
 * One goods line of the cart or of an order being confirmed.
 */
public class CartListGoodsItemB implements Serializable {
    /**
     * skuId and spuId are ints here, unlike the string ids in AddShoppingCarB; both are 0 if
     * unset.
     */
    private int skuId;
    private int spuId;
    private String goodsName;
    private String imgUrl;
    private String goodsCategory;
    private String model;
    /**
     * Unit price as a double; it is formatted only when one of the price-string getters is called.
     */
    private double price;
    /**
     * Count of this item; 0 when unset.
     */
    private int num;
    private String expected_delivery_time;
    /** 1: off the shelf, 2: not enough stock (for invalid goods). */
    private int state;
    /**
     * Whether this line is ticked; false until set, so a new line starts unselected.
     */
    private boolean select;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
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

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The unit price as shown in the cart, e.g. 12.5 gives "¥12.50". */
    public String getPriceStr() {
        // The digits come from BaseUtils.getDecemailFormat, so changing that helper changes both
        // price getters at once.
        return "¥" + BaseUtils.getDecemailFormat(price);
    }

    /** The unit price as shown on the order-confirmation list; same text as getPriceStr. */
    public String getPriceStr2() {
        // Delegates instead of formatting again, so the two strings cannot drift apart.
        return getPriceStr();
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getExpected_delivery_time() {
        return expected_delivery_time;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
