/*
 * Extends IView with one callback that receives a PurchaseSaleListB of goods and companies.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.PurchaseSaleListB;

public interface IPurchaseSearchResultView extends IView {
    void onGetGoodsAndComps(PurchaseSaleListB procurementDetails);
}
