/*
 * Extends IView with one callback that receives PurchaseResultB filter data.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.PurchaseResultB;

public interface IRightDialogView extends IView {
    void onGetFilterDataSuccess(PurchaseResultB purchaseResultB);
}
