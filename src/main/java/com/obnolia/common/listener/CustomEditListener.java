package com.obnolia.common.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for screens that react while the text changes.
 */
public abstract class CustomEditListener implements TextWatcher {

    public abstract void onTextChangedListener(CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the change itself matters here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangedListener(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // only the change itself matters here
    }
}
