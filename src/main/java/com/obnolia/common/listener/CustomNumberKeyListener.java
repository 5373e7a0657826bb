package com.obnolia.common.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only the digits 0-9 into an input, with the number keyboard.
 */
public class CustomNumberKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
