/*
 * Lets the user edit the server address stored in AppConfig.BASE_URL. The field is prefilled with
 * the current value, the left button closes the dialog without changing it, and the right button
 * saves the text and closes. The back key or an outside touch also closes the dialog.
 */
package com.obnolia.common.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;

public class CustomIpDialog extends Dialog {

    BaseActivity activity;
    EditText et_content;
    public CustomIpDialog(@NonNull BaseActivity context) {
        super(context, R.style.dialogstyle);
        this.activity = context;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_ip_dialog, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(v);
        initView();
    }

    private void initView() {
        et_content = findViewById(R.id.et_content);
        et_content.setText(AppConfig.BASE_URL);
        // Both handlers get this dialog so they can reach activity and et_content.
        findViewById(R.id.tv_left).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.tv_right).setOnClickListener(new ConfirmClickListener(this));
    }


}
