package com.calrifen.mine.activity;

import android.view.View;

import com.obnolia.annotation.SingleClick;

/**
 * Sends the toolbar back button through onBackPressed, so it also gets the unsaved-changes prompt.
 */
class BackClickListener implements View.OnClickListener {
    final CreateCompanyInfoActivity activity;

    BackClickListener(CreateCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
