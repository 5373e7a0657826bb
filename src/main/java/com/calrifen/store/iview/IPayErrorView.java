/*
 * Extends IView with callbacks that receive a GoodsLiskP and an AliPayTimeB, and its goods
 * callback matches IPayComFirmView's signature.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.product.plant.bean.AliPayTimeB;

public interface IPayErrorView extends IView {
    void onGoodsLiskSuccess(GoodsLiskP goodsLiskP);
    void aliPayTime(AliPayTimeB aliPayTimeB);
}
