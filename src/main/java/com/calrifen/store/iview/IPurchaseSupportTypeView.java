/*
 * Extends IView with callbacks that receive supply lists, purchase-sale lists and filtered
 * category entries, plus a data-free loadNoMore signal.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.bean.PurchaseSaleListB;
import com.calrifen.product.plant.bean.SupplyListB;

import java.util.List;

public interface IPurchaseSupportTypeView extends IView {
    void onGetSupplyListSuccess(SupplyListB supplyList);

    void onGetPurchaseSaleListSuccess(PurchaseSaleListB purchaseSaleList);

    /**
     * Receives the ProductCategoryP.ListBean entries rather than the wrapping ProductCategoryP,
     * along with a flag the caller sets on each call.
     */
    void productScreenResponse(List<ProductCategoryP.ListBean> list,boolean isLoad);
    void loadNoMore();
}
