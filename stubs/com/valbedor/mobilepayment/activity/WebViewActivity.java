/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.activity;

import android.app.Activity;
import android.os.Bundle;

import com.valbedor.mobilepayment.utils.Utils;

/**
 * The plug-in's web payment page, opened with extras "tn", "tranType" and "payMode". This build
 * has no payment service: it records the outcome "cancelled" (never "0000") and closes.
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        Utils.returnResultInfo(this, MainActivity.RESP_CANCELLED, "payment cancelled: no payment service in this build", tn == null ? "" : tn);
    }
}
