/*
 * Extends IView with callbacks that receive goods detail data and LeftStoreModelB spec data, plus
 * a data-free signal after a cart add.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.product.plant.bean.LeftStoreModelB;

public interface ICommodityDetailsView extends IView {
    void getCommoditySuccessData(GoodsDetailsB goodsDetailsB);

    void specList(LeftStoreModelB leftStoreModelB);

    void addCartSuccess();

}
