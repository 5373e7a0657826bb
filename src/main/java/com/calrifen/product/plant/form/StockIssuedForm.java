/*
 * A form that carries one product detail object and an integer product type, storing and returning
 * both without checks.
 */
package com.calrifen.product.plant.form;

import com.obnolia.common.base.model.Form;
import com.calrifen.product.plant.ProductDetailP;

public class StockIssuedForm extends Form {

    private ProductDetailP productDetailP;
    /**
     * The product type is an int, so it reads 0 until setProductType is called, and no constants
     * here define its allowed values.
     */
    private int productType;

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

    public ProductDetailP getProductDetailP() {
        return productDetailP;
    }

    public void setProductDetailP(ProductDetailP productDetailP) {
        this.productDetailP = productDetailP;
    }
}
