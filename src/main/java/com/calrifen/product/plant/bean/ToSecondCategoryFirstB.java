/*
 * Pairs one first-level category name with its list of second-level entries, each a
 * ToSecondCategorySecondB holding an id and a name, as the sample shows.
 */
package com.calrifen.product.plant.bean;

import java.util.List;

public class ToSecondCategoryFirstB {


    /**
     * firstCategoryName : 钢铁及制品
     * secondList : [{"secondId":1602,"secondCategoryName":"棒线材"},{"secondId":1622,"secondCategoryName":"铁道及配件"},{"secondId":1641,"secondCategoryName":"型钢"},{"secondId":1659,"secondCategoryName":"钢板/钢带"}]
     */

    private String firstCategoryName;
    /**
     * Stays null until setSecondList is called, and it is returned as stored, so changes made
     * through it affect this object.
     */
    private List<ToSecondCategorySecondB> secondList;

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public List<ToSecondCategorySecondB> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<ToSecondCategorySecondB> secondList) {
        this.secondList = secondList;
    }


}
