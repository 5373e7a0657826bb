/*
 * A ClickableSpan whose click action and colour are set together by setOnClickListener. Until that
 * call, the text is drawn underlined with colour value 0 and clicks do nothing.
 */
package com.obnolia.common.utils.clickableSpan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text drawn underlined in the given colour.
 */
public class UnderLineClickSpan extends ClickableSpan {

    private View.OnClickListener onClickListener;
    private int color;

    public void setOnClickListener(View.OnClickListener onClickListener, int color) {
        this.onClickListener = onClickListener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
