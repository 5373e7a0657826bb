/*
 * Keeps an ordinary numeric EditText for input and editing but does not draw it, painting six
 * boxes from the current text in onDraw instead. The constructor caps the text at six characters
 * and hides the text, cursor and background. A TextWatcher keeps the caret at the end and passes
 * each new text to the listener, and onDraw reads the same text through getResult.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit SMS code, drawn as six boxes with one digit each; the box to fill next is
 * highlighted. The listener hears the code after every change.
 */
public class VerificationCodeView extends AppCompatEditText {

    public interface OnCodeChangeListener {
        void codeChange(String content);
    }

    private static final int COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnCodeChangeListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops input beyond six characters, so onDraw never has more digits than
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(0xFF061E3A);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // the code is reported once the text has changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the code is reported once the text has changed
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret after the last digit, so typing appends and deleting removes the
                // last digit.
                setSelection(s.length());
                if (listener != null) {
                    listener.codeChange(s.toString());
                }
            }
        });
    }

    public void setOnChangeListener(OnCodeChangeListener listener) {
        this.listener = listener;
    }

    /** The code typed so far. */
    public String getResult() {
        // Returns an empty string rather than null, so onDraw can use length and charAt directly.
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the boxes and digits drawn here appear.
        String code = getResult();
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // The box side is the smaller of the width share after five gaps and the height less 2dp;
        // e.g. width 360px at density 2 gives (360 - 80) / 6 ≈ 46.7px.
        float size = Math.min((getWidth() - gap * (COUNT - 1)) / COUNT, getHeight() - 2 * density);
        float totalWidth = size * COUNT + gap * (COUNT - 1);
        // Centers the row; in the example above this is 0, because the six boxes and five gaps
        // fill the width exactly.
        float left = (getWidth() - totalWidth) / 2f;
        float top = (getHeight() - size) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            // The box at index code.length is the next to fill; with six digits typed no box
            // matches, and without focus none is highlighted.
            boxPaint.setColor(i == code.length() && isFocused() ? 0xFF1692FF : 0xFFC9CED6);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < code.length()) {
                // Ascent is negative, so subtracting the mean of ascent and descent puts the
                // glyphs' vertical middle on the box center.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(code.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
