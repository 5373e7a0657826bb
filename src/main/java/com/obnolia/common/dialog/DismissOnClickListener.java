/*
 * Closes a CustomDialog on tap without any activity check; CustomDialog installs it as the left
 * button's default handler.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;

class DismissOnClickListener implements View.OnClickListener {

    final CustomDialog dialog;

    DismissOnClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
