/*
 * Holds every field of a product listing as plain mutable state: a form fills it through the
 * setters and the request reads it back through the getters, with no check or conversion in
 * between. Numeric choices such as product type, category, model, price type, invoice type and
 * freight state are ints that stay 0 until set. Amounts, rates, stock, times and contact details
 * are kept as text exactly as given. The nested Target pairs an id with a value for one entry of
 * the spec or target text.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;

/**
 * A product as saleProductSave publishes it. specs, targets and banners are JSON arrays in text.
 */
public class StockIssuedP extends BasePlant {
    /**
     * Product id; it stays 0 until set, as does every int field here.
     */
    private int id;
    private int productType;
    private int categoryId;
    private int modelId;
    /**
     * Not parsed here: the setter stores whatever text it is given, and the getter returns it
     * unchanged, well-formed or not.
     */
    private String specs;
    private String targets;
    /**
     * Stock amount kept as text; no numeric range is enforced, so empty or negative text passes
     * through unchanged.
     */
    private String stock;
    /**
     * Spare-part id; 0 when never set.
     */
    private int sparePartsId;
    private String placeOfStock;
    /**
     * Production time as a string; no date format is checked here.
     */
    private String productionTime;
    private String manufacturer;
    private String brand;
    private String banners;
    /**
     * Pricing mode as an int code; this class does not define which codes exist.
     */
    private int priceType;
    /**
     * Price and the bonus fee and tax rate below it are strings, so their precision is whatever
     * text the caller supplies; no rounding happens in this class.
     */
    private String price;
    private String bonusFee;
    private String paymentType;
    /**
     * Invoice kind as an int code, 0 when unset.
     */
    private int invoiceType;
    private String taxRate;
    /**
     * Freight mode as an int code; freightExplain holds its free-text explanation.
     */
    private int freightState;
    private String freightExplain;
    /**
     * Contact person for the listing; neither this nor tel is validated.
     */
    private String linkMan;
    private String tel;
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getTargets() {
        return targets;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getSparePartsId() {
        return sparePartsId;
    }

    public void setSparePartsId(int sparePartsId) {
        this.sparePartsId = sparePartsId;
    }

    public String getPlaceOfStock() {
        return placeOfStock;
    }

    public void setPlaceOfStock(String placeOfStock) {
        this.placeOfStock = placeOfStock;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBonusFee() {
        return bonusFee;
    }

    public void setBonusFee(String bonusFee) {
        this.bonusFee = bonusFee;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public int getFreightState() {
        return freightState;
    }

    public void setFreightState(int freightState) {
        this.freightState = freightState;
    }

    public String getFreightExplain() {
        return freightExplain;
    }

    public void setFreightExplain(String freightExplain) {
        this.freightExplain = freightExplain;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * One filled spec or target field.
     */
    public static class Target implements Serializable {
        /**
         * Id of the spec or target that this value fills; 0 if unset.
         */
        private int id;
        /**
         * The filled-in value as text; null until setValue is called.
         */
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
