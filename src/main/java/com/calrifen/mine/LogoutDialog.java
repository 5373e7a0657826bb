/*
 * Bottom dialog with a logout and a cancel button that share one click handler. Tapping logout
 * calls the OnLogoutListener given to the constructor and then closes the dialog; any other click
 * only closes it.
 */
package com.calrifen.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.dialog.CustomBottomDialog;

public class LogoutDialog extends CustomBottomDialog implements View.OnClickListener {
    private OnLogoutListener listener;

    LogoutDialog(@NonNull Activity mActivity, OnLogoutListener onLogoutListener) {
        super(mActivity);
        this.listener = onLogoutListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_logout_dialog;
    }

    @Override
    protected void initView() {
        TextView tv_logout = findViewById(R.id.tv_logout);
        TextView tv_cancel = findViewById(R.id.tv_cancel);

        tv_logout.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss(), so it runs while the dialog is still showing;
        // it must be non-null by the time logout is tapped.
        if (v.getId() == R.id.tv_logout) {
            listener.onLogout();
            dismiss();
        } else {
            dismiss();
        }
    }

    public interface OnLogoutListener {
        void onLogout();
    }
}
