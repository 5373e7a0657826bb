/*
 * Shows a centered dialog with an optional title, a message and up to two bottom buttons; their
 * texts are stored by the chained setters before the dialog is first created. onCreate looks up
 * the views, wires the buttons and only then applies the stored texts, so texts set after creation
 * do not reach the views. Each button calls the optional OnClickBottomListener only while the
 * owning activity is alive, and it always closes the dialog if it is showing.
 */
package com.obnolia.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.R;
import com.obnolia.common.utils.BaseUtils;

/**
 * 通用弹框
 */
public class CommonDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private View v_top;
    private View v_line;
    private Button btn_cancel;
    private Button btn_confirm;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * This field is public, so it can be assigned directly as well as through
     * setOnClickBottomListener. When it is null, a click only closes the dialog.
     */
    public OnClickBottomListener onClickBottomListener;
    /**
     * Kept so that the click handlers can check the activity is not destroyed before calling back.
     */
    private Activity activity;

    public CommonDialog(@NonNull Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A touch outside does not close the dialog; a button or the back key must be used.
        setCanceledOnTouchOutside(false);
        // Views must be looked up before listeners are attached and texts applied; otherwise those
        // calls hit null fields.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        ///标题
        if (!BaseUtils.isEmptyStr(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            v_top.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            v_top.setVisibility(View.VISIBLE);
        }
        ///内容
        if (!BaseUtils.isEmptyStr(content)) {
            tv_content.setText(content);
        } else {
            // A null or empty message clears any text the layout holds.
            tv_content.setText("");
        }
        ///左边按钮
        if (!BaseUtils.isEmptyStr(leftText)) {
            btn_cancel.setText(leftText);
        } else {
            btn_cancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        ///右边按钮
        if (!BaseUtils.isEmptyStr(rightText)) {
            btn_confirm.setText(rightText);
        } else {
            btn_confirm.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is skipped once the activity is destroyed, but the dialog still
                // closes below.
                if (onClickBottomListener != null && !BaseUtils.activityIsDestory(activity)) {
                    onClickBottomListener.onCancelClick();
                }
                // cancel() also fires any cancel listener set on the dialog.
                if (isShowing()){
                    cancel();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null && !BaseUtils.activityIsDestory(activity)) {
                    onClickBottomListener.onConfirmClick();
                }
                if (isShowing()){
                    cancel();
                }

            }
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        v_top = findViewById(R.id.v_top);
        v_line = findViewById(R.id.v_line);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    /**
     * The text is only stored here and is applied in initData. A null or empty title hides the
     * title row.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * This is a default no-op, so callers need to implement only onConfirmClick, for example
         * as a lambda.
         */
        default void onCancelClick() {

        }

        void onConfirmClick();
    }


}
