/*
 * One second-level category, made of an int id and a name. The name is read through
 * BaseUtils.getString, and the id is returned as stored.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class ToSecondCategorySecondB {
    /**
     * secondId : 1602
     * secondCategoryName : 棒线材
     */

    private int secondId;
    private String secondCategoryName;

    public int getSecondId() {
        return secondId;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    /**
     * The only getter here that goes through BaseUtils.getString, while getSecondId returns the
     * raw int.
     */
    public String getSecondCategoryName() {
        return BaseUtils.getString(secondCategoryName);
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }
}
