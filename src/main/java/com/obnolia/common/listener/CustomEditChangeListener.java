package com.obnolia.common.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for screens that only react once the text has changed.
 */
public abstract class CustomEditChangeListener implements TextWatcher {

    public abstract void afterTextChangedListener(Editable editable);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the text after the change matters here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the text after the change matters here
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedListener(s);
    }
}
