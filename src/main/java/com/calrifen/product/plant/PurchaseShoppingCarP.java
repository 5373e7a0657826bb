/*
 * Carries two lists of grouped cart entries plus a flat list of item entries, and can present that
 * flat list in the same grouped shape.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.PurchaseShoppingCarB;

import java.util.ArrayList;
import java.util.List;

public class PurchaseShoppingCarP {
    private List<PurchaseShoppingCarB> warehouselist;
    private List<PurchaseShoppingCarB> list;

    private List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> loseList;

    /**
     * Builds a new one-element list on each call: a fresh PurchaseShoppingCarB whose product list
     * is set to the loseList reference, so the result holds one group even when loseList is null
     * or empty.
     */
    public List<PurchaseShoppingCarB> getLoseEfficacyList() {
        PurchaseShoppingCarB temp = new PurchaseShoppingCarB();
        // This local shadows the list field, which is left untouched.
        List<PurchaseShoppingCarB> list = new ArrayList<>();
        temp.setProductList(getLoseList());
        list.add(temp);
        return list;
    }

    public List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> getLoseList() {
        return loseList;
    }

    public void setLoseList(List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> loseList) {
        this.loseList = loseList;
    }

    public List<PurchaseShoppingCarB> getWarehouselist() {
        return warehouselist;
    }

    public void setWarehouselist(List<PurchaseShoppingCarB> warehouselist) {
        this.warehouselist = warehouselist;
    }

    public List<PurchaseShoppingCarB> getList() {
        return list;
    }

    public void setList(List<PurchaseShoppingCarB> list) {
        this.list = list;
    }
}
