package com.obnolia.common.utils.clickableSpan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text on a coloured background, without underline; the subclass says what a click
 * does.
 */
public abstract class SpanableClickable extends ClickableSpan {

    private final int textColor;
    private final int backgroundColor;

    protected SpanableClickable(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.bgColor = backgroundColor;
        ds.setUnderlineText(false);
    }
}
