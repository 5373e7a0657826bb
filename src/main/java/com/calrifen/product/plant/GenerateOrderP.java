/*
 * Pairs a spec with its chosen value, each as an int id with its text, behind plain getters and
 * setters.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * One selected spec value of a goods model.
 */
public class GenerateOrderP extends BasePlant {
    /**
     * The int ids default to 0 until set, while unset names and values stay null.
     */
    private int specId;
    private String specName;
    private int specValueId;
    private String specValue;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(int specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }
}
