/*
 * Shows a drawable through an image matrix built from two parts: base fits the picture into the
 * view, and supp holds the user's zoom and pan. Touch events feed a ScaleGestureDetector and a
 * GestureDetector, which change only supp. Every change goes through apply, which clamps the
 * picture to the view edges and passes base followed by supp to setImageMatrix. reset rebuilds
 * base and clears supp whenever the drawable or the view size changes.
 */
package com.obnolia.common.photoview.src.main.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for looking at a picture: it starts fitted to the view, zooms with two fingers (1x
 * to 3x) or a double tap, pans while zoomed, and a single tap counts as a click.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * draw is rebuilt as base then supp, so supp works in view coordinates and touch focus points
     * can be applied to it directly.
     */
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final Matrix draw = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScale reads supp only, so 1 means fitted. At 2.5 with a factor of 1.5, the
                // target 3.75 clamps to 3, and supp is scaled by 1.2 around the fingers.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                supp.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag does nothing here, leaving it to the parent.
                if (getScale() > MIN_SCALE) {
                    supp.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2x a double tap zooms to 2x at the tap point; at 2x or more it returns to
                // 1x, so 2.5x goes to 1x.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                supp.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private float getScale() {
        // Reading MSCALE_X as the zoom works because supp only ever receives scales and
        // translations.
        float[] values = new float[9];
        supp.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new size invalidates the fit, so any zoom is dropped and the picture is refitted.
        if (changed) {
            reset();
        }
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Field initialisers run after the superclass constructor, so supp is still null during
        // it.
        if (supp != null) {
            // not while the ImageView constructor sets a src from the layout
            reset();
        }
    }

    /** Fits the picture inside the view, centred, at 1x. */
    private void reset() {
        Drawable d = getDrawable();
        supp.reset();
        base.reset();
        // Without a drawable, a laid-out size or an intrinsic size, base stays the identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps the zoomed picture against the view edges (centred when smaller) and shows it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            draw.set(base);
            draw.postConcat(supp);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            draw.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // When the picture is smaller than the view it is centred; when larger, whichever edge
            // has moved inside the view is pulled back. In a view 1000 wide, a picture 800 wide at
            // left 50 gets dx = 100 - 50 = 50.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            supp.postTranslate(dx, dy);
        }
        // Recomputed after the correction so that the matrix shown includes it.
        draw.set(base);
        draw.postConcat(supp);
        setImageMatrix(draw);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch so two-finger moves don't also pan or
        // count as taps.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed the parent may not intercept, so drags pan the picture; at 1x a
            // scrolling parent can take the gesture.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // Always returns true so the view keeps receiving the rest of each gesture.
        return true;
    }
}
