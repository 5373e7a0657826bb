/*
 * Extends IView with callbacks that receive first-level classifications, with level two and three
 * classes arriving through a separate callback.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;

public interface IStoreView extends IView {
    void onFirstClassificationSuccess(FirstClassificationB firstClassificationB);
    void threeLevel(LevelTwoThreeClassB levelTwoThreeClassB);
}
