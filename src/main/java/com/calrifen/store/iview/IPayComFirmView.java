/*
 * Extends IView with one callback that receives a GoodsLiskP goods list.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.GoodsLiskP;

public interface IPayComFirmView  extends IView {
    void onGoodsLiskSuccess(GoodsLiskP goodsLiskP);
}
