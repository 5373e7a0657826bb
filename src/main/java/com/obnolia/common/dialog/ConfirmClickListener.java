/*
 * Saves the text typed into a CustomIpDialog as the app-wide AppConfig.BASE_URL and then closes
 * the dialog; CustomIpDialog attaches this listener to its right button.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.utils.BaseUtils;

class ConfirmClickListener implements View.OnClickListener {
    final CustomIpDialog dialog;

    ConfirmClickListener(CustomIpDialog dialog) {
        this.dialog = dialog;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if(BaseUtils.activityIsDestory(dialog.activity)){
            return;
        }
        String content = BaseUtils.getEditText(dialog.et_content);
        // Empty input shows a toast and keeps the dialog open, and BASE_URL keeps its previous
        // value.
        if(BaseUtils.isEmptyStr(content)){
            dialog.activity.showToast("请输入ip地址~");
            return;
        }
        AppConfig.BASE_URL = content;
        dialog.dismiss();
    }
}
