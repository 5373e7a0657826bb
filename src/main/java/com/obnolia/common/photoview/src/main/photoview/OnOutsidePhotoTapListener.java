package com.obnolia.common.photoview.src.main.photoview;

import android.widget.ImageView;

/**
 * <p/>
 * 轻点
 */
public interface OnOutsidePhotoTapListener {
    /**
     *
     * @param imageView 对应的imageview
     */
    void onOutsidePhotoTap(ImageView imageView);
}
