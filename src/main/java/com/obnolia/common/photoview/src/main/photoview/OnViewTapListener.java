package com.obnolia.common.photoview.src.main.photoview;

import android.view.View;

/**
 * Tap on the whole view, as opposed to OnPhotoTapListener for the photo.
 */
public interface OnViewTapListener {
    /**
     * Callback for a tap on the view.
     *
     * @param view the tapped view
     * @param x    x position of the tap
     * @param y    y position of the tap
     */
    void onViewTap(View view, float x, float y);
}
