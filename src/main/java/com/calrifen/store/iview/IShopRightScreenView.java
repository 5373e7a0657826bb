/*
 * Extends IView with one callback that receives a ScreenListB result.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.ScreenListB;

public interface IShopRightScreenView extends IView {
    void screenListSuccess(ScreenListB screenListB);
}
