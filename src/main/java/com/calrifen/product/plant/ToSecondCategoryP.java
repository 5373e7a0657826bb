/*
 * Wraps a single list of ToSecondCategoryFirstB beans behind a getter and setter; the list stays
 * null until set.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.ToSecondCategoryFirstB;

import java.util.List;

public class ToSecondCategoryP {

    private List<ToSecondCategoryFirstB> list;

    public List<ToSecondCategoryFirstB> getList() {
        return list;
    }

    public void setList(List<ToSecondCategoryFirstB> list) {
        this.list = list;
    }
}
