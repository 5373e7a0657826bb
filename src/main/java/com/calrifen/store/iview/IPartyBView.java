/*
 * Extends IView with one data-free callback that signals contract submission.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;

public interface IPartyBView extends IView {
    void onSubmitContract();
}
