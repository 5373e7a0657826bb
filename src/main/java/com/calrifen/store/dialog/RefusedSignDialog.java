/*
 * Dialog that asks for a reason for refusing: the user types into a text field and then confirms
 * or cancels. Both buttons close the dialog first and then pass the result to an optional
 * OnClickBottomListener. Confirm hands over the typed text.
 */
package com.calrifen.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.calrifen.store.R;

public class RefusedSignDialog extends Dialog {

    private Button btn_cancel, btn_confirm;
    private EditText et_excuse;

    public RefusedSignDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refused_sign);
        setCanceledOnTouchOutside(false);
        // Views are looked up before listeners are attached, since the click handlers use them.
        initView();
        initListener();
    }

    private void initListener() {

        btn_cancel.setOnClickListener(view -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onCancelClick();
            }
        });

        btn_confirm.setOnClickListener(view -> {
            dismiss();
            if (onClickBottomListener != null) {
                // The text is passed as typed, with no trimming or check, so an empty field
                // arrives as an empty string.
                onClickBottomListener.onConfirmClick(et_excuse.getText().toString());
            }
        });
    }

    private void initView() {
        et_excuse = findViewById(R.id.et_excuse);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    /**
     * Returns this to allow chaining; the listener is read only when a button is clicked.
     */
    public RefusedSignDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        /**
         * 确认按钮
         */
        void onConfirmClick(String excuse);

        /**
         * 取消按钮
         */
        void onCancelClick();
    }
}
