/*
 * Handles a tap on CustomDialog's single button set by setOnlyOneBtnListener, reaching the dialog
 * through the stored Builder. The callback runs only if it is non-empty and the activity check
 * passes, and the dismiss runs regardless.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.utils.BaseUtils;

class OnlyBtnListener implements View.OnClickListener {
    CustomDialog.Builder builder;
    CustomDialog.OnClickButtonListener listener;

    OnlyBtnListener(CustomDialog.Builder builder1, CustomDialog.OnClickButtonListener listener) {
        this.builder = builder1;
        this.listener = listener;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if(!BaseUtils.activityIsDestory(builder.dialog.activity)){
            if(!BaseUtils.isEmptyObj(listener)){
                this.listener.onClick();
            }
        }
        this.builder.dialog.dismiss();
    }
}
