/*
 * Single callback that hands a Bitmap to whoever sets the image.
 */
package com.obnolia.common.listener;

import android.graphics.Bitmap;

public interface CustomSetImageListener {
    void onSetImage(Bitmap bitmap);
}
