/*
 * Holds one purchase request together with the quotes made for it. PurchaseInformationBean carries
 * the product, model, amount and unit as strings. MinQuotationBean and MaxQuotationBean each hold
 * a price, a supply number and a company name. quotationDetails lists every quote with its price,
 * supply terms, tax rate, contact details, area and a list of key/value targets. Each detail also
 * keeps a local isRetract flag alongside the received fields.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class SaleQuotationDetailsB {


    /**
     * All four fields stay null until their setters run, so callers must check them before reading
     * nested values.
     */
    private PurchaseInformationBean purchaseInformation;
    private MinQuotationBean minQuotation;
    private MaxQuotationBean maxQuotation;
    /**
     * Each entry is one QuotationDetailsBean; the getter returns the list itself, so changes made
     * through it show up here.
     */
    private List<QuotationDetailsBean> quotationDetails;

    public PurchaseInformationBean getPurchaseInformation() {
        return purchaseInformation;
    }

    public void setPurchaseInformation(PurchaseInformationBean purchaseInformation) {
        this.purchaseInformation = purchaseInformation;
    }

    public MinQuotationBean getMinQuotation() {
        return minQuotation;
    }

    public void setMinQuotation(MinQuotationBean minQuotation) {
        this.minQuotation = minQuotation;
    }

    public MaxQuotationBean getMaxQuotation() {
        return maxQuotation;
    }

    public void setMaxQuotation(MaxQuotationBean maxQuotation) {
        this.maxQuotation = maxQuotation;
    }

    public List<QuotationDetailsBean> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetailsBean> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    /**
     * All four getters pass their field through BaseUtils.getString, so the amount comes back as
     * text rather than as a number.
     */
    public static class PurchaseInformationBean {
        /**
         * productName : 电缆
         * productModel : 贮网。
         * amount : 1000
         * unit : 件
         */

        private String productName;
        private String productModel;
        /**
         * Kept as a String, unlike the int supplyNumber of the quotation beans, so any arithmetic
         * on it needs parsing first.
         */
        private String amount;
        private String unit;

        public String getProductName() {
            return BaseUtils.getString(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductModel() {
            return BaseUtils.getString(productModel);
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getAmount() {
            return BaseUtils.getString(amount);
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return BaseUtils.getString(unit);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Has the same three fields and accessors as MaxQuotationBean. The two stay separate types, so
     * a value of one cannot be assigned where the other is expected.
     */
    public static class MinQuotationBean {

        /**
         * A double, so a price such as 12.5 keeps its fraction; it is 0.0 when never set.
         */
        private double price;
        private int supplyNumber;
        private String companyName;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSupplyNumber() {
            return supplyNumber;
        }

        public void setSupplyNumber(int supplyNumber) {
            this.supplyNumber = supplyNumber;
        }

        public String getCompanyName() {
            return BaseUtils.getString(companyName);
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

    }

    /**
     * Same shape as MinQuotationBean. Only getCompanyName goes through BaseUtils.getString; the
     * two numbers are returned as stored.
     */
    public static class MaxQuotationBean {

        private double price;
        private int supplyNumber;
        private String companyName;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSupplyNumber() {
            return supplyNumber;
        }

        public void setSupplyNumber(int supplyNumber) {
            this.supplyNumber = supplyNumber;
        }

        public String getCompanyName() {
            return BaseUtils.getString(companyName);
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

    }

    /**
     * One quote. Numbers are returned as stored, and every string getter goes through
     * BaseUtils.getString; the targets list is returned as is.
     */
    public static class QuotationDetailsBean {

        private double price;
        private int supplyNumber;
        private int supplyDay;
        private String companyName;
        /**
         * Held as a whole int, so a rate can only be a whole number, such as 13, and not 13.5.
         */
        private int taxRate;
        private String remarks;
        private String linkMan;
        private String tel;
        private String area;
        /**
         * Holds key/value pairs for this quote; it stays null until setTargets is called.
         */
        private List<TargetsBean> targets;

        /**
         * The only field here that is given an initial value in code. The paired accessors are
         * named isRetract and setRetract, with retract as the setter parameter.
         */
        private boolean isRetract = false;

        public boolean isRetract() {
            return isRetract;
        }

        public void setRetract(boolean retract) {
            isRetract = retract;
        }

        public String getCompanyName() {
            return BaseUtils.getString(companyName);
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Declared among the methods, but it behaves like the other string fields and is read
         * through BaseUtils.getString.
         */
        private String productName;//产品名字

        public String getProductName() {
            return BaseUtils.getString(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(int taxRate) {
            this.taxRate = taxRate;
        }

        public int getSupplyNumber() {
            return supplyNumber;
        }

        public void setSupplyNumber(int supplyNumber) {
            this.supplyNumber = supplyNumber;
        }

        public int getSupplyDay() {
            return supplyDay;
        }

        public void setSupplyDay(int supplyDay) {
            this.supplyDay = supplyDay;
        }

        public String getLinkMan() {
            return BaseUtils.getString(linkMan);
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getTel() {
            return BaseUtils.getString(tel);
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getArea() {
            return BaseUtils.getString(area);
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRemarks() {
            return BaseUtils.getString(remarks);
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<TargetsBean> getTargets() {
            return targets;
        }

        public void setTargets(List<TargetsBean> targets) {
            this.targets = targets;
        }

        /**
         * A single key/value pair. The key is text and goes through BaseUtils.getString, while the
         * value is a double returned as stored.
         */
        public static class TargetsBean {
            /**
             * key : ssdd
             * value : ddsd
             */

            private String key;
            /**
             * A double, so a value with no fraction such as 5 reads back as 5.0.
             */
            private double value;

            public String getKey() {
                return BaseUtils.getString(key);
            }

            public void setKey(String key) {
                this.key = key;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
