package com.obnolia.common.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets a fax number into an input: digits and the "-" between area code and number.
 */
public class CustomFaxNumberKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789-".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
