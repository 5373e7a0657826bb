/*
 * Models the detail of one quotation as flat fields plus two lists of spec and target fields
 * reused from ProductSpecsP.TargetsBean. Price, tax rate, supply amount and supply days are kept
 * as text, so nothing here parses or checks them. Code that needs numbers must convert, for
 * example with new BigDecimal(price), which throws NumberFormatException when the text is not a
 * number.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.util.List;

/**
 * Detail of one quotation.
 */
public class QuotationDetailP extends BasePlant {
    /**
     * type, state and productType are separate int codes with no meaning fixed in this class.
     */
    private int id;
    private int type;
    private int state;
    private int productType;
    private String companyName;
    /**
     * Plain text here, while ProductDetailP keeps the model as an id-name pair.
     */
    private String model;
    /**
     * Because TargetsBean is shared, these entries also have value, required and showHint, and
     * showHint stays false unless something sets it.
     */
    private List<ProductSpecsP.TargetsBean> spec;
    private List<ProductSpecsP.TargetsBean> targets;
    private String price;
    private String taxRate;
    private String supplyNumber;
    private String supplyDay;
    private String unit;
    private String linkMan;
    private String tel;
    private String area;
    private String remarks;
    /**
     * A link to a PDF as text, null when the reply has none.
     */
    private String pdfHref;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getSupplyNumber() {
        return supplyNumber;
    }

    public void setSupplyNumber(String supplyNumber) {
        this.supplyNumber = supplyNumber;
    }

    public String getSupplyDay() {
        return supplyDay;
    }

    public void setSupplyDay(String supplyDay) {
        this.supplyDay = supplyDay;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPdfHref() {
        return pdfHref;
    }

    public void setPdfHref(String pdfHref) {
        this.pdfHref = pdfHref;
    }
}
