package com.calrifen.mine.activity;

import android.view.View;

import com.obnolia.annotation.SingleClick;

/**
 * Back arrow handler. It goes through onBackPressed, so the activity's own back handling applies.
 */
class BackClickListener implements View.OnClickListener {
    final OtherUserInfoActivity activity;

    BackClickListener(OtherUserInfoActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
