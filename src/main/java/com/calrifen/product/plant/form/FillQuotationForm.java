/*
 * Carries the values that open the fill-quotation screen: a type code, an id and a purchase id, a
 * category id, a product type, model and unit, and two lists of ProductSpecsP.TargetsBean for
 * specs and targets. It extends Form and adds only plain fields with getters and setters.
 */
package com.calrifen.product.plant.form;

import com.calrifen.product.plant.ProductSpecsP;
import com.obnolia.common.base.model.Form;
import java.util.List;

/**
 * Opens the fill-quotation screen. type 1 quotes on a purchase order (id), whose spec and target
 * values come along in specList / targetsList.
 */
public class FillQuotationForm extends Form {
    private int type;
    /**
     * id and purchaseId are separate strings; setting one does not fill the other.
     */
    private String id;
    private String purchaseId;
    private int categoryId;
    /**
     * productType is an int separate from type; each has its own accessors.
     */
    private int productType;
    private String productModel;
    private String unit;
    /**
     * Both lists share the element type ProductSpecsP.TargetsBean and are stored by reference, so
     * later edits to a passed list show here.
     */
    private List<ProductSpecsP.TargetsBean> specList;
    private List<ProductSpecsP.TargetsBean> targetsList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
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

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<ProductSpecsP.TargetsBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProductSpecsP.TargetsBean> specList) {
        this.specList = specList;
    }

    public List<ProductSpecsP.TargetsBean> getTargetsList() {
        return targetsList;
    }

    public void setTargetsList(List<ProductSpecsP.TargetsBean> targetsList) {
        this.targetsList = targetsList;
    }
}
