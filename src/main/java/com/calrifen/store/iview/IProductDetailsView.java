/*
 * Extends IView with callbacks that receive product detail data and the int product id after a
 * sold-out action.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductDetailP;

public interface IProductDetailsView extends IView{
    void getDataSuccess(ProductDetailP productDetailsData);
    void soldOutSuccess(int productId);
}
