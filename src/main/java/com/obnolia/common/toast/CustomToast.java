/*
 * Shows at most one custom-layout toast at a time through a lazily created shared instance.
 * showToastCustom cancels any toast still held, inflates the layout, fills its text view,
 * optionally recolours the text and background, and then shows a short toast. The toast field is
 * the only shared state, and cancel clears it.
 */
package com.obnolia.common.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with the app's own layout, shown at the given gravity. A colour of -1 keeps the
 * layout's own background or text colour.
 */
public class CustomToast {

    private static CustomToast instance;
    private Toast toast;

    /**
     * Synchronized so that two first calls racing on different threads still create only one
     * instance.
     */
    public static synchronized CustomToast Instance() {
        if (instance == null) {
            instance = new CustomToast();
        }
        return instance;
    }

    public void showToastCustom(Context context, String msg, int layoutId, int textViewId, int gravity, int bgColor, int txtColor) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // Cancelling first means a new message replaces the previous one instead of queueing
        // behind it.
        cancel();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = view.findViewById(textViewId);
        textView.setText(msg);
        if (txtColor != -1) {
            textView.setTextColor(txtColor);
        }
        if (bgColor != -1) {
            GradientDrawable background = new GradientDrawable();
            // The corner radius is 8 dp, which is 16 px at density 2.
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            background.setColor(bgColor);
            view.setBackground(background);
        }
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Non-centre gravities are moved 64 dp away from the edge, which is 192 px at density 3.
        // Centred toasts are not shifted.
        int yOffset = gravity == Gravity.CENTER ? 0 : (int) (64 * context.getResources().getDisplayMetrics().density);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
