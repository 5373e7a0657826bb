package com.calrifen.mine.adapter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;

/**
 * Handles the result of the join request sent from one clicked button.
 */
class ApplyCallback extends SimpleCallBack<String> {

    final ApplyClickListener listener;

    final BaseActivity activity;

    ApplyCallback(ApplyClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        activity.showToast(e.getMessage());
    }

    /**
     * Marks the applied company as state 1, so whichever holder shows it gets CompanyAdapter's
     * disabled look and the button can't be tapped again after a successful apply.
     */
    @Override
    public void onSuccess(String result) {
        listener.companyInfoB.setState(1);
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void finallyDo() {
        activity.requestDataFinish();
    }
}
