/*
 * Confirmation dialog with a cancel and a confirm button; touching outside does not close it. Both
 * buttons forward to an optional OnClickBottomListener. Neither button closes the dialog itself,
 * so the listener decides whether to dismiss.
 */
package com.calrifen.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.calrifen.store.R;

public class InvoiceTipsDialog extends Dialog {

    private Button btn_cancel, btn_confirm;

    public InvoiceTipsDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_tips);
        setCanceledOnTouchOutside(false);
        // initView must run first, because the listener setup uses the buttons it looks up.
        initView();
        initListener();
    }

    private void initListener() {

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener the tap does nothing. The listener is read at click time, so it
                // may be set before or after the dialog is shown.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCancelClick();
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onConfirmClick();
                }
            }
        });
    }

    private void initView() {
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public InvoiceTipsDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        /**
         * 确认按钮
         */
        void onConfirmClick();

        /**
         * 取消按钮
         */
        void onCancelClick();
    }
}
