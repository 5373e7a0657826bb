/*
 * Single-method listener told the new rotation value when it changes.
 */
package com.obnolia.common.view.qrcode.barcodescanner.impl;

public interface RotationCallback {
    void onRotationChanged(int rotation);
}
