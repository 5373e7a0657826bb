package com.calrifen.mine.adapter;

import android.graphics.Color;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.calrifen.mine.R;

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
     * Uses the same disabled look as state 1 in CompanyAdapter, so the button can't be tapped
     * again after a successful apply.
     */
    @Override
    public void onSuccess(String result) {
        listener.holder.tv_add.setOnClickListener(null);
        listener.holder.tv_add.setBackgroundResource(R.drawable.shape_gray_line_radius);
        listener.holder.tv_add.setText(R.string.txt_applaied);
        listener.holder.tv_add.setTextColor(Color.parseColor("#ffd4d6d8"));
    }

    @Override
    public void finallyDo() {
        activity.requestDataFinish();
    }
}
