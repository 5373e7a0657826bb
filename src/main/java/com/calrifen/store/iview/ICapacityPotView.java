/*
 * Extends IView with one callback through which the implementer receives a ProductCapacityOrPotP
 * list.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductCapacityOrPotP;

public interface ICapacityPotView extends IView {
    void getListSuccess(ProductCapacityOrPotP productCapacityOrPotP);
}
