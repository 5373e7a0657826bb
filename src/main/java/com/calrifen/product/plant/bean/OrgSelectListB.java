/*
 * Holds one id and name pair; id is an int that reads 0 until set, and name stays null. Nothing
 * here keeps ids unique.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One choice of company type or business scope.
 */
public class OrgSelectListB implements Serializable {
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
