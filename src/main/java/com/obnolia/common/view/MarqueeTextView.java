/*
 * TextView that guesses when its marquee has finished by timing its own redraws. Setting a
 * listener schedules a task that arms detection. After that, the next onDraw records a timestamp,
 * the one after it measures a baseline gap, and each later draw compares its gap with that
 * baseline. A gap over ten times the baseline fires onMarqueeComplete once. For example, with a 16
 * ms baseline, a 200 ms pause (over 160) fires it. Calling a setter again re-arms detection.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描述：跑马灯TextView，可监听跑马灯完成
 */

public class MarqueeTextView extends TextView {

    private OnMarqueeCompleteListener marqueeCompleteListener;
    /**
     * Time of the last draw; -1 means armed and waiting for the first timed draw.
     */
    private long mTime = 0;
    /**
     * Baseline gap between draws: 0 means not armed, so onDraw does nothing; -1 means the next
     * draw measures it.
     */
    private long longs = 0L;
    /**
     * One-shot flag, cleared when the listener fires and set again when detection is re-armed.
     */
    private boolean isMarqueeCompleteListener = true;


    public MarqueeTextView(Context context) {
        this(context, null);

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 跑马灯结束之后的监听 默认5000毫秒之后开始检测
     *
     * @param marqueeCompleteListener
     */
    public void setOnMarqueeCompleteListener(final OnMarqueeCompleteListener marqueeCompleteListener) {
        this.marqueeCompleteListener = marqueeCompleteListener;
        // The 5000 ms delay lets scrolling get going before measuring; until the task runs, longs
        // stays at its last value.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime = -1L;
                longs = -1L;
                isMarqueeCompleteListener = true;
            }
        }, 5000);
    }

    public void setOnMarqueeCompleteListener(final OnMarqueeCompleteListener marqueeCompleteListener, long delayTime) {
        this.marqueeCompleteListener = marqueeCompleteListener;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime = -1L;
                longs = -1L;
                isMarqueeCompleteListener = true;
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 两次绘制间隔超过正常间隔的10倍时视为跑马灯完成
        if (mTime == -1L) {
            mTime = System.currentTimeMillis();
        } else if (longs == -1L) {
            long nowTime = System.currentTimeMillis();
            longs = nowTime - mTime;
            mTime = nowTime;
        } else if (longs != 0L) {
            long nowTime = System.currentTimeMillis();
            long thisLong = nowTime - mTime;
            mTime = nowTime;
            if (thisLong > longs * 10L) {
                if (marqueeCompleteListener != null && isMarqueeCompleteListener) {
                    marqueeCompleteListener.onMarqueeComplete();
                    isMarqueeCompleteListener = false;
                }
            }
        }
    }


    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }


}
