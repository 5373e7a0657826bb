/*
 * Centered loading indicator: a horizontal row holding an arrow image and a spinner, whose
 * ProgressDrawable is animated by start and stopped by stop. Every constructor builds the views,
 * so start and stop are usable straight after construction.
 */
package com.calrifen.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.obnolia.common.utils.ScreenUtils;
import com.calrifen.store.R;

public class SmartLoadingView extends RelativeLayout {
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ProgressDrawable mProgressDrawable;

    public SmartLoadingView(Context context) {
        super(context);
        init(context);
    }

    public SmartLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LinearLayout mHeaderContentView = new LinearLayout(context);
        // Gives the row the framework widget_frame id so it can be found by that id.
        mHeaderContentView.setId(android.R.id.widget_frame);
        mHeaderContentView.setOrientation(LinearLayout.HORIZONTAL);

        // Both images are 20dp square, converted to pixels for the current screen density.
        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams((int) ScreenUtils.dp2Px(context, 20f), (int) ScreenUtils.dp2Px(context, 20f));
        lpArrow.addRule(CENTER_VERTICAL);
        mArrowView = new ImageView(context);
        mHeaderContentView.addView(mArrowView, lpArrow);

        // Casting to ViewGroup.LayoutParams selects the constructor that copies only width and
        // height, so the vertical-centering rule has to be added again.
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) lpArrow);
        lpProgress.addRule(CENTER_VERTICAL);
        mProgressView = new ImageView(context);
        mProgressView.animate().setInterpolator(new LinearInterpolator());
        mHeaderContentView.addView(mProgressView, lpProgress);

        RelativeLayout.LayoutParams lpHeaderLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the whole row in the middle of this layout, sized to its content.
        lpHeaderLayout.addRule(CENTER_IN_PARENT);
        addView(mHeaderContentView, lpHeaderLayout);

        mProgressDrawable = new ProgressDrawable();
        // Tints the spinner with the app color resource before it is attached to the image view.
        mProgressDrawable.setColor(ContextCompat.getColor(context, R.color.color_31455d));
        mProgressView.setImageDrawable(mProgressDrawable);
    }

    public void start(){
        mProgressDrawable.start();
    }

    public void stop(){
        mProgressDrawable.stop();
    }

}
