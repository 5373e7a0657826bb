/*
 * Models one published product as a plain object: identity and category, model and spec/target
 * fields, images, stock and its place, prices and payment types, freight, contact and company
 * data. The only code is getters and setters. The class and its three nested types implement
 * Serializable, so writing it with Java serialization needs every List it holds to be a
 * serializable implementation. The spec and targets lists reuse ProductSpecsP.TargetsBean, which
 * is Serializable as well, so one field type serves both the category form and this detail.
 */
package com.calrifen.product.plant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Detail of a published product. Serializable, as it travels in StockIssuedForm.
 */
public class ProductDetailP implements Serializable {
    private int id;
    private int categoryId;
    private int productType;
    private String productName;
    /**
     * An id-name pair here. In QuotationDetailP the model is plain text, so values do not move
     * between the two without conversion.
     */
    private SpecBean model;
    /**
     * Named spec here, while ProductSpecsP names the same kind of list specs, so code that maps by
     * field name must handle the two names separately.
     */
    private List<ProductSpecsP.TargetsBean> spec;
    private List<ProductSpecsP.TargetsBean> targets;
    /**
     * The product images in list order. The list is null when absent.
     */
    private List<BannersBean> banners;
    /**
     * The product's own unit. SparePartsBean holds a separate unit, and the two are not kept in
     * step.
     */
    private String unit;
    private SparePartsBean spareParts;
    /**
     * An exact BigDecimal, so a fractional stock such as 2.5 stays exactly 2.5 instead of a binary
     * approximation.
     */
    private BigDecimal stock;
    /**
     * placeOfStock and placeOfStockName are independent fields. Setting one does not change the
     * other.
     */
    private String placeOfStock;
    private String placeOfStockName;
    private String publicTime;
    private String productionTime;
    private String manufacturer;
    private String brand;
    /**
     * Stored as an int code. basePrice and bonusFee are text while unitPrice is BigDecimal, and
     * this class computes nothing between them.
     */
    private int priceType;
    private String basePrice;
    private String bonusFee;
    private BigDecimal unitPrice;
    /**
     * The accepted payment types as id-name pairs, reusing SpecBean. The list can be null or
     * empty.
     */
    private List<SpecBean> paymentType;
    private String taxRate;
    /**
     * An int code, paired with the free-text freightExplain. Neither is interpreted here.
     */
    private int freightState;
    private String freightExplain;
    private String linkMan;
    private String tel;
    private String hxUid;
    private String remarks;
    private String companyName;
    private String companyAddress;
    /**
     * Stored as an int rather than a boolean, so any code the reply sends passes through
     * unchanged.
     */
    private int isAuth;
    /** 2: already inquired, 3: an inquiry can be started. */
    private int isInquiry;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public SpecBean getModel() {
        return model;
    }

    public void setModel(SpecBean model) {
        this.model = model;
    }

    public List<ProductSpecsP.TargetsBean> getSpec() {
        return spec;
    }

    public void setSpec(List<ProductSpecsP.TargetsBean> spec) {
        this.spec = spec;
    }

    public List<ProductSpecsP.TargetsBean> getTargets() {
        return targets;
    }

    public void setTargets(List<ProductSpecsP.TargetsBean> targets) {
        this.targets = targets;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public SparePartsBean getSpareParts() {
        return spareParts;
    }

    public void setSpareParts(SparePartsBean spareParts) {
        this.spareParts = spareParts;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public String getPlaceOfStock() {
        return placeOfStock;
    }

    public void setPlaceOfStock(String placeOfStock) {
        this.placeOfStock = placeOfStock;
    }

    public String getPlaceOfStockName() {
        return placeOfStockName;
    }

    public void setPlaceOfStockName(String placeOfStockName) {
        this.placeOfStockName = placeOfStockName;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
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

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getBonusFee() {
        return bonusFee;
    }

    public void setBonusFee(String bonusFee) {
        this.bonusFee = bonusFee;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public List<SpecBean> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(List<SpecBean> paymentType) {
        this.paymentType = paymentType;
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

    public String getHxUid() {
        return hxUid;
    }

    public void setHxUid(String hxUid) {
        this.hxUid = hxUid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Values other than the two listed have no meaning in this class. A reply without the field
     * leaves the int default 0.
     */
    public int getIsInquiry() {
        return isInquiry;
    }

    public void setIsInquiry(int isInquiry) {
        this.isInquiry = isInquiry;
    }

    /**
     * An id with a name: the product model, or a payment type.
     */
    public static class SpecBean implements Serializable {
        /**
         * The id and name have no link enforced here. A bean with a name but no id keeps id 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One product image, an id with its URL.
     */
    public static class BannersBean implements Serializable {
        private int id;
        private String imageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * A spare-parts record reduced to an id and its unit.
     */
    public static class SparePartsBean implements Serializable {
        private int id;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
