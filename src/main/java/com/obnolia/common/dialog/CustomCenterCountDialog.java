/*
 * Shows a centered dialog with a title, a number field and left and right buttons, configured
 * through its Builder. The constructor inflates the layout, and the left button starts out simply
 * dismissing the dialog. Builder setters write straight to the views and can replace that left
 * handler. They also add a right handler that passes the field's text to the caller. Each setter
 * does nothing once the activity is destroyed, and show() focuses the field before the dialog
 * appears.
 */
package com.obnolia.common.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.utils.BaseUtils;

public class CustomCenterCountDialog extends Dialog {

    private BaseActivity activity;
    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Package-private so that RightClickListener can read the entered value.
     */
    EditText et_content;


    public CustomCenterCountDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialogstyle);
        this.activity = activity;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_count, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        // Key input goes through CustomNumberKeyListener instead of the field's default key
        // handling.
        et_content.setKeyListener(new CustomNumberKeyListener());
        // This is the default left action until setLeftClickListener replaces it.
        tv_left.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        // Focus is requested before showing, so the number field is focused when the dialog opens.
        et_content.requestFocus();
        super.show();
    }

    public static class Builder {

        CustomCenterCountDialog dialog;

        public Builder(@NonNull BaseActivity activity) {
            // The dialog and its views exist as soon as the Builder does, so each setter can write
            // to them at once.
            dialog = new CustomCenterCountDialog(activity);
        }


        public Builder isShowTitle(boolean isShow) {
            if (!BaseUtils.activityIsDestory(dialog.activity)) {
                dialog.tv_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            return this;
        }

        public Builder setTitle(String content) {
            if (!BaseUtils.activityIsDestory(dialog.activity)) {
                dialog.tv_title.setText(content);
            }
            return this;
        }


        public Builder setLeftClickListener(ClickCancelBtnListener cancelClickListener) {
            if (!BaseUtils.activityIsDestory(dialog.activity)) {
                // This replaces the default DismissClickListener with one that calls the callback
                // and then dismisses.
                dialog.tv_left.setOnClickListener(new LeftClickListener(this ,cancelClickListener));
            }
            return this;
        }

        public Builder setRightClickListener(ClickSureBtnListener sureClickListener) {
            if (!BaseUtils.activityIsDestory(dialog.activity)) {
                dialog.tv_right.setOnClickListener(new RightClickListener(this,sureClickListener));
            }
            return this;
        }

        /**
         * The same dialog is returned on every call; the caller shows it.
         */
        public Dialog getDialog() {
            return dialog;
        }

        public Builder setValue(String value) {
            if (!BaseUtils.activityIsDestory(dialog.activity)) {
                dialog.et_content.setText(value);
            }
            return this;
        }


    }

    public interface ClickCancelBtnListener {
        public abstract void onClick();
    }

    public interface ClickSureBtnListener {
        public abstract void onClick(String value);
    }

}
