/*
 * Extends IView with callbacks for order confirmation: confirm data, a created order, custom order
 * completion and a delivery price.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ConfirmP;
import com.calrifen.product.plant.bean.DeliveryPriceB;
import com.calrifen.product.plant.bean.OrderB;

public interface IConfirmOrderView extends IView {
    void getOrderConfirmData(ConfirmP confirmP);

    void createOrderSuccess(OrderB orderB);

    /**
     * Unlike createOrderSuccess, this carries no OrderB, so the custom path gives the implementer
     * no order object.
     */
    void createCustomOrderSuccess();

    void onGetDeliveryPriceSuceess(DeliveryPriceB deliveryPriceB);
}
