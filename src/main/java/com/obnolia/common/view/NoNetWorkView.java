/*
 * No-network placeholder: inflates linear_brush into itself and forwards clicks on tv_brush to the
 * registered OnNoNetWorkListener. Clicks are ignored while no listener is set, and the listener
 * can be set or replaced at any time after construction.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.R;
import com.obnolia.common.utils.BaseUtils;

public class NoNetWorkView extends RelativeLayout {

    private View inflate;
    private View tv_brush;

    OnNoNetWorkListener onNoNetWorkListener;

    public NoNetWorkView(Context context) {
        this(context, null);
    }

    public NoNetWorkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetWorkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView must run first because initListener uses tv_brush, which stays null until the
        // layout is inflated.
        initView();
        initListener();
    }

    @SingleClick
    private void initListener() {
        tv_brush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击刷新，回调监听
                if (!BaseUtils.isEmptyObj(onNoNetWorkListener)) {
                    onNoNetWorkListener.onNoNetWorkListener();
                }
            }
        });

    }

    private void initView() {
        // With this as the root, inflate attaches the layout and returns this view, so
        // findViewById searches the attached layout.
        inflate = inflate(getContext(), R.layout.linear_brush, this);
        tv_brush = inflate.findViewById(R.id.tv_brush);
    }

    public void setOnNoNetWorkListener(OnNoNetWorkListener onNoNetWorkListener) {
        this.onNoNetWorkListener = onNoNetWorkListener;
    }

    public interface OnNoNetWorkListener{
        public void onNoNetWorkListener();
    }
}
