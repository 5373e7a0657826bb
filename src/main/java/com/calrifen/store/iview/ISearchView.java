/*
 * Extends IView with callbacks that receive SearchKeyB keyword lists and RvPopularB search data.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.RvPopularB;
import com.calrifen.product.plant.bean.SearchKeyB;

public interface ISearchView extends IView {
    void getSearchKeyWordList(SearchKeyB searchKeyWordsB);
    void getSearchSuccessData(RvPopularB data);
}
