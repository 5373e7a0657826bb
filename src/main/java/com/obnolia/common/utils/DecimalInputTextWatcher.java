package com.obnolia.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number input to at most integerDigits digits before the point and decimalDigits after
 * it: a leading "." becomes "0.", a second leading zero is dropped, extra digits are cut. The
 * listener gets the text after each change.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public interface afterTextChanged {
        void change(String text);
    }

    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;
    private afterTextChanged listener;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    public void setAfterTextChangedListener(afterTextChanged listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // the rules apply to the text after the change
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the rules apply to the text after the change
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String fixed = limit(text, integerDigits, decimalDigits);
        if (!fixed.equals(text)) {
            editText.removeTextChangedListener(this);
            editable.replace(0, editable.length(), fixed);
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
        if (listener != null) {
            listener.change(fixed);
        }
    }

    /** The text with the number rules applied. */
    static String limit(String text, int integerDigits, int decimalDigits) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        String decimal = point < 0 ? null : text.substring(point + 1).replace(".", "");
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        if (decimal == null) {
            return integer;
        }
        if (decimalDigits <= 0) {
            return integer;
        }
        if (decimal.length() > decimalDigits) {
            decimal = decimal.substring(0, decimalDigits);
        }
        return integer + "." + decimal;
    }
}
