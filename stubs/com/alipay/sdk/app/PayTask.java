/* Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one Alipay payment. This build has no Alipay: every payment ends as if the user cancelled
 * it (resultStatus {@link #RESULT_USER_CANCEL}, empty result). No payment ever succeeds.
 * Call it off the main thread, as the SDK requires.
 */
public class PayTask {
    /** Alipay's "cancelled by the user" result code. */
    public static final String RESULT_USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "payment cancelled: no Alipay in this build");
        return result;
    }
}
