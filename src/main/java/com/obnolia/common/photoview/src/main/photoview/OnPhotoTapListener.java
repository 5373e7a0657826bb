/*
 * Callback for a tap on a photo, passing the view and the tap coordinates.
 */
package com.obnolia.common.photoview.src.main.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
