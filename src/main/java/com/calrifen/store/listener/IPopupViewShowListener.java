/*
 * Callback with a single no-argument hook that fires when a popup view is shown.
 */
package com.calrifen.store.listener;

public interface IPopupViewShowListener {
    void onShow();
}
