/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.utils.Utils;

/**
 * The plug-in's payment screen, opened with extras "orderInfo" (the order as JSON) and "mode".
 * This build has no payment service: the screen takes the order, records the outcome
 * "cancelled" (respCode {@link #RESP_CANCELLED}, never "0000") and closes. No payment ever
 * succeeds.
 */
public class MainActivity extends Activity {
    /** The stand-in's own code for "not paid: cancelled". */
    public static final String RESP_CANCELLED = "9999";

    /** The status line the plug-in's tasks write to. */
    public static TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = new TextView(this);
        setContentView(statusText);
        String orderInfo = getIntent().getStringExtra("orderInfo");
        CPGlobalInfo.orderInfo = orderInfo == null ? "" : orderInfo;
        statusText.setText("Payment cancelled");
        Utils.returnResultInfo(this, RESP_CANCELLED, "payment cancelled: no payment service in this build", CPGlobalInfo.orderInfo);
    }
}
