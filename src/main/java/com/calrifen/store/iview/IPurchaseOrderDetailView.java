/*
 * Extends IView with callbacks that receive procurement detail data, plus two data-free signals:
 * one for closing and one for voiding the purchase order.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.PorcurementDetailsB;

public interface IPurchaseOrderDetailView extends IView{
    void onProcurementDetailSuccess(PorcurementDetailsB porcurementDetailsB);

    void onPurchaseOrderClose();

    void onpurchaseOrderToVoid();
}
