/*
 * Wraps TextWatcher so that a subclass gets the text from before and after each edit through
 * onTextChange.
 */
package com.obnolia.common.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnolia.common.utils.BaseUtils;

/**
 * 监听文本
 */

public abstract class CustomSpecailTextListener implements TextWatcher {
    private String oldContent;
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Taken before the edit so that afterTextChanged can pass it as oldStr.
        oldContent= BaseUtils.getString(charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String news=BaseUtils.getString(editable.toString());
        // Nothing is reported when BaseUtils.isEmptyStr judges the new text empty, so clearing the
        // field triggers no onTextChange.
        if (!BaseUtils.isEmptyStr(news)){
            onTextChange(BaseUtils.getString(oldContent),news);
        }
    }
    public abstract void onTextChange(String oldStr, String newStr);
}
