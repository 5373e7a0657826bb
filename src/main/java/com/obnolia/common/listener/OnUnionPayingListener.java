/*
 * Hooks around a payment: beforePay, then afterPay with the request code, result code and Intent.
 */
package com.obnolia.common.listener;

import android.content.Intent;

public interface OnUnionPayingListener {
    void beforePay();
    void afterPay(int requestCode,int resultCode, Intent data);
}
