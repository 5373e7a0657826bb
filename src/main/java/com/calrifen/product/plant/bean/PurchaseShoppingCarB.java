/*
 * Models one cart group with an id, a name and a selection flag, holding two lists of the same
 * item type: capacityList and productList. Each PurchaseShoppingCarBItem has its own selection
 * flag, display fields, quantities, and payment and invoice type lists. The group flag and the
 * item flags are separate fields with no code here linking them, so changing one leaves the others
 * as they were. Stock and unit price are formatted on read through BaseUtils.getBigNum.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class PurchaseShoppingCarB {

    private int id;
    private String name;
    /**
     * Defaults to false, so a new group starts unselected.
     */
    private boolean isSelect;//是否选中
    /**
     * Both lists hold PurchaseShoppingCarBItem, so code that walks a group must read capacityList
     * and productList separately to reach every item.
     */
    private List<PurchaseShoppingCarBItem> capacityList;
    private List<PurchaseShoppingCarBItem> productList;

    public List<PurchaseShoppingCarBItem> getCapacityList() {
        return capacityList;
    }

    public void setCapacityList(List<PurchaseShoppingCarBItem> capacityList) {
        this.capacityList = capacityList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<PurchaseShoppingCarBItem> getProductList() {
        return productList;
    }

    public void setProductList(List<PurchaseShoppingCarBItem> productList) {
        this.productList = productList;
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

    public static class PurchaseShoppingCarBItem {

        private String unit;
        private String url;
        private String stock;
        private String name;
        private String orgName;
        private String area;
        /**
         * id defaults to 0, and goodsType and wareHouseId likewise read 0 until set.
         */
        private int id;
        private String unit_price;
        /**
         * Per-item selection, independent of the group's isSelect; setSelect here changes only
         * this item.
         */
        private boolean isSelect;


        /**
         * startingQuantity and monthlyYield are ints here, so this item cannot hold fractional
         * amounts.
         */
        private int startingQuantity;
        private int monthlyYield;
        private int goodsType;
        private int wareHouseId;
        /**
         * Stored and returned by reference; the setters keep the caller's list object.
         */
        private List<String> paymentType;
        private List<String> invoiceType;

        public int getStartingQuantity() {
            return startingQuantity;
        }

        public void setStartingQuantity(int startingQuantity) {
            this.startingQuantity = startingQuantity;
        }

        public int getMonthlyYield() {
            return monthlyYield;
        }

        public void setMonthlyYield(int monthlyYield) {
            this.monthlyYield = monthlyYield;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getWareHouseId() {
            return wareHouseId;
        }

        public void setWareHouseId(int wareHouseId) {
            this.wareHouseId = wareHouseId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public List<String> getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(List<String> paymentType) {
            this.paymentType = paymentType;
        }

        public List<String> getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(List<String> invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getOrgName() {
            return BaseUtils.getString(orgName);
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getArea() {
            return BaseUtils.getString(area);
        }

        public void setArea(String area) {
            this.area = area;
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

        public String getStock() {
            // An empty stock reads as an empty string, not "0", unlike the listing bean's
            // getStock. Otherwise the text is formatted by BaseUtils.getBigNum.
            String content = BaseUtils.getString(stock);
            if(BaseUtils.isEmptyStr(content)){
                return "";
            }else{
                return BaseUtils.getBigNum(content);
            }
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getUnit_price() {
            // Follows the same rule as getStock: an empty unit_price gives "", and any other value
            // goes through BaseUtils.getBigNum before it is returned.
            String content = BaseUtils.getString(unit_price);
            if(BaseUtils.isEmptyStr(content)){
                return "";
            }else{
                return BaseUtils.getBigNum(content);
            }
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getUrl() {
            return BaseUtils.getString(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
