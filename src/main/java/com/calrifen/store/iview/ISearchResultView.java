/*
 * Extends IView with two XrvSearchResultB callbacks, told apart only by which method is called,
 * plus a data-free loadNoMore signal.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.XrvSearchResultB;

public interface ISearchResultView extends IView {
    void onCommonListSuccess(XrvSearchResultB xrvSearchResultB);
    void onAccordingSuccess(XrvSearchResultB xrvSearchResultB);

    void loadNoMore();
}
