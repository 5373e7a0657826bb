/*
 * Plays a 100 ms rotation on an arrow ImageView around its centre, turning it half a turn. A
 * closed arrow goes from 0 to 180 degrees and an open one goes from 180 to 360, so alternating
 * calls flip the arrow back and forth.
 */
package com.obnolia.common.utils;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateUtils {

    private RotateUtils() {
    }

    /**
     * 旋转箭头动画 false:未展开  true：展开
     *
     * @param arrow
     */
    public static void rotateArrow(ImageView arrow, boolean isOpen) {
        // The pivot is read from the current size, so the arrow must already be laid out; before
        // layout both are 0 and it spins about its top-left corner.
        float pivotX = arrow.getWidth() / 2f;
        float pivotY = arrow.getHeight() / 2f;
        //临界状态不同，图片旋转角度也就不同
        float fromDegrees;
        float toDegrees;
        if (isOpen) {
            //初始状态
            fromDegrees = 180f;
            //目标角度
            toDegrees = 360f;
        } else {
            //初始状态
            fromDegrees = 0f;
            //目标角度
            toDegrees = 180f;
        }
        //旋转动画效果：从初始角度旋转到目标角度
        final RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true); //动画终止时停留在最后一帧，不然会回到0
        arrow.startAnimation(animation);
    }
}
