/*
 * Extends IView with callbacks for loading cart data, including a data-free failure callback,
 * deletion by product ids, and a delNoUse success signal.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.CartListP;

import java.util.List;

public interface IShoppingCarView extends IView{
    void getShoppingCarDataSuccess(CartListP cartListData);
    void getShoppingCarDataFail();
    void delShoppingCarItemSuccess(List<Integer> productIds);
    void delNoUseSuccess();
}
