/*
 * Reserves a fixed gap after each list child in getItemOffsets and paints that gap in onDraw, so
 * both methods must agree on the side. The gap goes right of each child for orientation 0 and
 * below it for any other value. The paint and the rounded thickness are set once in the
 * constructor.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given colour and thickness (px, rounded) after every item of a list: below items of a
 * vertical list (orientation 1), right of items of a horizontal one (0).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;

    private final int orientation;
    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpacesItemDecoration(Context context, int orientation, int color, float space) {
        this.orientation = orientation;
        // Thickness is rounded to whole pixels so that the reserved gap and the drawn rectangle
        // are the same size: 2.5 becomes 3.
        this.space = Math.round(space);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The bar starts past the child's right margin, where the offset was added, and
                // spans the parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + space, parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // The bar starts below the child's bottom margin and spans the parent's width
                // inside its padding. Only children currently attached to the parent are painted.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + space, paint);
            }
        }
    }
}
