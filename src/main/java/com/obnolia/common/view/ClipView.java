/*
 * Draws a crop-frame overlay: a half-transparent black mask over everything except a centred
 * window, with a 2-pixel white outline around that window. The window spans the view width minus
 * BORDERDISTANCE on each side, its height is that width times bili, and it is centred vertically.
 * For width 1080, height 1920 and bili 1, borderlength is 980 and the window runs x 50 to 1030, y
 * 470 to 1450.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {

    private Paint mPaint;

    /**
     * Margin in raw pixels, not dp, so the frame's inset does not scale with density.
     */
    public static final int BORDERDISTANCE = 50;// 边缘所偏离的距离

    /**
     * Window height as a ratio of its width: 0.5 gives a window half as tall as it is wide.
     */
    private float bili = 1.0f;// 设置高度比例 宽度乘以这个比例

    /**
     * Does not invalidate the view, so a new ratio shows only on the next draw.
     */
    public void setBili(float bili) {
        this.bili = bili;
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
    }

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The mask is four rectangles (top, bottom, left strip, right strip) so the window itself
        // is left unpainted and whatever lies beneath shows through.
        int borderlength = width - 2 * BORDERDISTANCE;

        // Alpha 0xAA is 170 of 255, about two-thirds opaque.
        mPaint.setColor(0xAA000000); // 设置为半透明黑色

        // 上部
        canvas.drawRect(0, 0, width, (height - borderlength * bili) / 2, mPaint);
        // 下部
        canvas.drawRect(0, (height + borderlength * bili) / 2, width, height,
                mPaint);
        // 中间 左边
        canvas.drawRect(0, (height - borderlength * bili) / 2, BORDERDISTANCE,
                (height + borderlength * bili) / 2, mPaint);
        // 中间 右边
        canvas.drawRect(borderlength + BORDERDISTANCE,
                (height - borderlength * bili) / 2, width,
                (height + borderlength * bili) / 2, mPaint);
        // The same paint is reused; the stroke width only affects the outline lines drawn after
        // this.
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        // 外线 上
        canvas.drawLine(BORDERDISTANCE, (height - borderlength * bili) / 2,
                width - BORDERDISTANCE, (height - borderlength * bili) / 2,
                mPaint);
        // 外线 下
        canvas.drawLine(BORDERDISTANCE, (height + borderlength * bili) / 2,
                width - BORDERDISTANCE, (height + borderlength * bili) / 2,
                mPaint);
        // 外线 左
        canvas.drawLine(BORDERDISTANCE, (height - borderlength * bili) / 2,
                BORDERDISTANCE, (height + borderlength * bili) / 2, mPaint);
        // 外线 右
        canvas.drawLine(width - BORDERDISTANCE, (height - borderlength * bili)
                / 2, width - BORDERDISTANCE, (height + borderlength * bili) / 2,
                mPaint);
    }


}
