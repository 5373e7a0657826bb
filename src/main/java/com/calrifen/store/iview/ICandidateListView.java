/*
 * Extends IView with a single callback that delivers an AlternativeB result to the implementer.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.AlternativeB;

public interface ICandidateListView extends IView {
    void onGetAlternativeListSuccess(AlternativeB alternativeB);
}
