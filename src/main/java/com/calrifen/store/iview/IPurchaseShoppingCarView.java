/*
 * Extends IView with callbacks that receive a cart list and the product ids whose deletion
 * succeeded.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.PurchaseShoppingCarP;

import java.util.List;

public interface IPurchaseShoppingCarView extends IView{
    void getListSuccess(PurchaseShoppingCarP purchaseShoppingCarP);
    void delSuccess(List<Integer> productIds);
}
