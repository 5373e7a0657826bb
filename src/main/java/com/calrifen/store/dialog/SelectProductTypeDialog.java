/*
 * Shows a dialog offering three type choices and a close icon, and reports the chosen type to one
 * caller-supplied listener. The caller builds it with a BaseActivity context, chains
 * setOnClickListener and then shows it. onCreate inflates the layout, finds the views in initView
 * and wires them in initListener, in that order because the click handlers use the views just
 * found. Each choice tap passes 1, 2 or 3 to onClickType and then cancels the dialog, and a touch
 * outside does not close it.
 */
package com.calrifen.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

/**
 * 选择产品类型
 */
public class SelectProductTypeDialog extends Dialog {

    private BaseActivity activity;
    private TextView tv_type1, tv_type2, tv_type3;// 三个按钮
    private ImageView iv_close;

    public static final int PRODUCT_TYPE_1 = 1;
    public static final int PRODUCT_TYPE_2 = 2;
    public static final int PRODUCT_TYPE_3 = 3;

    public SelectProductTypeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // The cast means the context must be a BaseActivity, and any other Context throws
        // ClassCastException here. The activity is kept so each click handler can first check
        // whether it has been destroyed.
        activity = (BaseActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_product_type);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initListener() {

        // Every handler returns at once if the host activity is destroyed. With no listener set, a
        // type tap neither reports a type nor closes the dialog.
        tv_type1.setOnClickListener(v -> {
            if (BaseUtils.activityIsDestory(activity))
                return;
            if (null != onClickListener) {
                onClickListener.onClickType(PRODUCT_TYPE_1);
                cancel();
            }
        });

        tv_type2.setOnClickListener(v -> {
            if (BaseUtils.activityIsDestory(activity))
                return;
            if (null != onClickListener) {
                onClickListener.onClickType(PRODUCT_TYPE_2);
                cancel();
            }
        });

        tv_type3.setOnClickListener(v -> {
            if (BaseUtils.activityIsDestory(activity))
                return;
            if (null != onClickListener) {
                onClickListener.onClickType(PRODUCT_TYPE_3);
                cancel();
            }
        });

        // The close icon cancels without reporting any type, but, like the type buttons, it acts
        // only once a listener is set.
        iv_close.setOnClickListener(v -> {
            if (BaseUtils.activityIsDestory(activity))
                return;
            if (null == onClickListener)
                return;

            cancel();
        });

    }

    private void initView() {
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2 = findViewById(R.id.tv_type2);
        tv_type3 = findViewById(R.id.tv_type3);

        iv_close = findViewById(R.id.iv_close);
    }

    private OnClickListener onClickListener;

    /**
     * Returns this so the listener can be set in a chain between construction and show().
     */
    public SelectProductTypeDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onClickType(int type);
    }
}
