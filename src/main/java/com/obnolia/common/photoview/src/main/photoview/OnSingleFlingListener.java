/*
 * Fling callback with both motion events and the velocities, returning a boolean.
 */
package com.obnolia.common.photoview.src.main.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
