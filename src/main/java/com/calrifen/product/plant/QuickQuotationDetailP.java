/*
 * Wraps a single list of QuickQuotationDetailB beans behind a getter and setter; the list stays
 * null until set.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.QuickQuotationDetailB;

import java.util.List;

public class QuickQuotationDetailP {
    private List<QuickQuotationDetailB> list;

    public List<QuickQuotationDetailB> getList() {
        return list;
    }

    public void setList(List<QuickQuotationDetailB> list) {
        this.list = list;
    }
}
