package com.obnolia.common.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets an account name such as a WeChat id into an input: letters, digits, "_" and "-".
 */
public class CustomLetterNumberLineKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
