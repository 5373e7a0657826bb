/*
 * Handles the reply to the request that clears the lapsed-merchant list. On success it empties the
 * adapter, on error it shows the message as a toast, and in the final step it ends the activity's
 * loading state.
 */
package com.calrifen.store.adpater;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;

class CleanLoseListCallback extends SimpleCallBack<String> {
    final PurchaseCarMerchantLoseEfficacyAdapter adapter;
    final BaseActivity activity;


    CleanLoseListCallback(PurchaseCarMerchantLoseEfficacyAdapter adapter, BaseActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        // Skipped once the activity is destroyed, so a late reply never touches a dead screen or
        // its adapter.
        if (BaseUtils.activityIsDestory(activity)) return;
        adapter.cleanData();
    }

    @Override
    public void finallyDo() {
        if (BaseUtils.activityIsDestory(activity)) return;
        // Ends the loading state that delLoseEfficacy started with startRequestData, but only
        // while the activity is still alive.
        activity.requestDataFinish();
    }
}
