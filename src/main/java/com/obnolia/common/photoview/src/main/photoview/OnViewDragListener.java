/*
 * Callback that receives the x and y distances of each view drag.
 */
package com.obnolia.common.photoview.src.main.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
