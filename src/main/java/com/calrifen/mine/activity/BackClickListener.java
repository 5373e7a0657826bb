package com.calrifen.mine.activity;

import android.app.Activity;
import android.view.View;

import com.obnolia.annotation.SingleClick;

/**
 * Sends the toolbar back button through onBackPressed, so it also gets the unsaved-changes prompt.
 * Back arrow handler. It goes through onBackPressed, so the activity's own back handling applies.
 * (Serves both CreateCompanyInfoActivity and OtherUserInfoActivity.)
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(CreateCompanyInfoActivity activity) {
        this.activity = activity;
    }

    BackClickListener(OtherUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
