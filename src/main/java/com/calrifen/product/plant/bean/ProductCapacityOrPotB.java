/*
 * Describes one capacity or stock listing: product, price with its type and description, unit,
 * stock, contact, payment types, spec rows, starting quantity and monthly yield. Most string
 * getters pass through BaseUtils.getString, and the getStr methods build display text from the raw
 * values. getStrPrice chooses between the numeric price and the custom description by priceType.
 * getStrStartingQuantity and getStrMonthlyYield prefix a label and append the unit.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

/**
 * 产能或库存实体类
 */
public class ProductCapacityOrPotB {
    private String banner;
    private int id;
    private String publicTime;//发布时间
    private String unit;
    private String price;//单价
    private String productName;//商品名
    private int priceType; // 3 为自定义描述
    private String priceDescribe;//自定义类型的描述文字
    /**
     * Payment types are returned as the same list that was set, with no copy.
     */
    private List<String> paymentType;// 支持付款方式
    private List<ProductCapacitySpecsB> specs;  // 规格参数
    private String tel;
    private String linkMan;
    private String stock;
    /**
     * These two are boxed Double, so they can be null, unlike the primitive fields.
     */
    private Double startingQuantity; // 起订量
    private Double monthlyYield; // 月产量

    public String getBanner() {
        return BaseUtils.getString(banner);
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUnit() {
        return BaseUtils.getString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPriceDescribe() {
        return BaseUtils.getString(priceDescribe);
    }

    public void setPriceDescribe(String priceDescribe) {
        this.priceDescribe = priceDescribe;
    }

    public List<String> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(List<String> paymentType) {
        this.paymentType = paymentType;
    }

    public List<ProductCapacitySpecsB> getSpecs() {
        return specs;
    }

    public void setSpecs(List<ProductCapacitySpecsB> specs) {
        this.specs = specs;
    }

    public String getPublicTime() {
        return BaseUtils.getString(publicTime);
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getPrice() {
        return BaseUtils.getString(price);
    }

    public String getStrPrice() {
        String temp = BaseUtils.getString(price);
        // An empty price becomes "0" before the type check. So for any priceType other than 3, the
        // result is "0" or the getBigNum form of the price.
        temp = BaseUtils.isEmptyStr(temp) ? "0" : BaseUtils.getBigNum(temp);

        String content;
        // The default label comes first in the source, but Java matches case 3 regardless of
        // order. priceType 3 with an empty description yields "面议", while priceType 1 with an
        // empty price yields "0".
        switch (priceType){
            default:
                content = temp;
                break;
            case 3:
                content = getPriceDescribe();
                break;
        }
        return BaseUtils.isEmptyStr(content) ? "面议" : content;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStock() {
        // Follows the same rule as the price: an empty stock reads as "0", otherwise it is the
        // BaseUtils.getBigNum form of the stored text.
        String temp = BaseUtils.getString(stock);
        return BaseUtils.isEmptyStr(temp) ? "0" : BaseUtils.getBigNum(temp);
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getProductName() {
        return BaseUtils.getString(productName);
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTel() {
        return BaseUtils.getString(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLinkMan() {
        return BaseUtils.getString(linkMan);
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public Double getStartingQuantity() {
        return startingQuantity;
    }

    public String getStrStartingQuantity() {
        // String.valueOf turns the Double, e.g. 500.0, into "500.0" before BaseUtils.getBigNum
        // formats it. The raw unit field is appended, not getUnit.
        return "起订量：" + BaseUtils.getBigNum(String.valueOf(startingQuantity)) + unit;
    }

    public void setStartingQuantity(Double startingQuantity) {
        this.startingQuantity = startingQuantity;
    }

    public Double getMonthlyYield() {
        return monthlyYield;
    }

    public String getStrMonthlyYield() {
        return "月产量：" + BaseUtils.getBigNum(String.valueOf(monthlyYield)) + unit;
    }

    public void setMonthlyYield(Double monthlyYield) {
        this.monthlyYield = monthlyYield;
    }

    /**
     * One spec row of a listing, with id, name, unit and value; each of its string getters passes
     * through BaseUtils.getString.
     */
    public static class ProductCapacitySpecsB {

        private int id;
        private String name;
        private String unit;
        private String value;

        public String getValue() {
            return BaseUtils.getString(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return BaseUtils.getString(unit);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getName() {
            return BaseUtils.getString(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
