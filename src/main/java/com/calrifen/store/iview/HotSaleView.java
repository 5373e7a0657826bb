/*
 * Extends IView with one callback that hands an implementer a XrvSearchResultB goods list.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.XrvSearchResultB;

public interface HotSaleView extends IView {
    void onGoodsList(XrvSearchResultB xrvSearchResultB);
}
