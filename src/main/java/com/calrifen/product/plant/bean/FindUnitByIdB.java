package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * The unit of measure of a product.
 */
public class FindUnitByIdB implements Serializable {
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
