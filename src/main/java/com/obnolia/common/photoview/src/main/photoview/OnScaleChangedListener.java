package com.obnolia.common.photoview.src.main.photoview;

/**
 * Reports each scale change with its factor and focus point.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor 缩放因子
     * @param focusX      停靠的X位置
     * @param focusY      停靠的Y位置
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
