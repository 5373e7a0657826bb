/*
 * Package-private callbacks for drag distances, fling start points and velocities, and scale
 * factors with their focus points.
 */
package com.obnolia.common.photoview.src.main.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
