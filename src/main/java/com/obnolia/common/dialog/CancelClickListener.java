/*
 * Closes a CustomIpDialog when its cancel button is tapped. The tap does nothing when
 * BaseUtils.activityIsDestory reports that the dialog's activity is gone.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.utils.BaseUtils;

class CancelClickListener implements View.OnClickListener {
    final CustomIpDialog dialog;

    CancelClickListener(CustomIpDialog dialog) {
        this.dialog = dialog;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if(BaseUtils.activityIsDestory(dialog.activity)){
            return;
        }
        dialog.dismiss();
    }
}
