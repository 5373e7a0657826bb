/*
 * Bundles a goods search: keyword, category id, two int fields and a nested ConditionP filter, all
 * behind plain getters and setters.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * Goods search parameters; listCommodit sends the condition as JSON.
 */
public class GoodsListP extends BasePlant {
    private String keyword;
    private String categoryId;
    /**
     * price and salesVolume are ints that stay 0 until set, and nothing here limits their values.
     */
    private int price;
    private int salesVolume;
    /**
     * Null until setCondition is called; the filters it holds are the fields of ConditionP.
     */
    private ConditionP condition;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public ConditionP getCondition() {
        return condition;
    }

    public void setCondition(ConditionP condition) {
        this.condition = condition;
    }
}
