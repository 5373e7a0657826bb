/*
 * Base for a full-width drop-down popup whose content layout comes from the subclass, with a
 * translucent overlay laid under the anchor while it is open. The constructor inflates and
 * measures the layout, applies the touch settings and then calls initView, so both abstract
 * methods run before the subclass constructor body. showAsDropDown adds the overlay, slides the
 * content down from above and records that it is showing; dismiss removes the overlay again, and
 * the same overlay view is reused on later shows.
 */
package com.calrifen.store.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;

/**
 * 自定义下拉框
 */
public abstract class PurchaseCustomTopLocationPopWindow extends PopupWindow {

    /**
     * 根布局
     */
    private View v_root;

    private Activity activity;
    private LinearLayout view;
    private View anchor;
    private boolean isShowing;

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected abstract void initView();

    public boolean isNewShowing() {
        return isShowing;
    }

    public Activity getActivity() {
        return activity;
    }

    protected PurchaseCustomTopLocationPopWindow(@NonNull Activity activity) {
        super(activity);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        // getLayoutId runs inside the superclass constructor, before subclass field initializers,
        // so it must not depend on subclass fields.
        v_root = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        // Measuring with zero specs, which mean unspecified, gives the content's natural height,
        // and showAsDropDown uses it as the slide distance.
        v_root.measure(0, 0);
        setContentView(v_root);
        setViewLocation();
        initView();
    }

    /**
     * 设置位置信息
     */
    private void setViewLocation() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void showAsDropDown(View anchor) {
        MLog.e("showAsDropDown :  弹出了");
        try {
            this.anchor = anchor;
            bgAlpha(anchor);
            // Slides from one content height above the final place, e.g. from -400 to 0 for a 400
            // px layout, over 300 ms.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(v_root, "translationY", -v_root.getMeasuredHeight(), 0);
            ofFloat.setDuration(300);
            ofFloat.start();
        } catch (Exception e) {
            // A failure in the overlay or the animation is only logged, and the popup is still
            // shown.
            MLog.i("弹框出错! " + e.getMessage());
        }
        isShowing = true;
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (!BaseUtils.isEmptyObj(view) && !BaseUtils.isEmptyObj(anchor)) {
            ((ViewGroup) anchor.getRootView()).removeView(view);
        }
        isShowing = false;
        super.dismiss();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return v_root.findViewById(id);
    }

    /**
     * 设置背景半透明蒙层
     */
    private void bgAlpha(View anchor) {
        int[] positions = new int[2];
        anchor.getLocationOnScreen(positions);
        // The overlay starts just below the anchor: an anchor at y 200 that is 120 px tall gives a
        // top margin of 320.
        int top = positions[1] + anchor.getMeasuredHeight();

        FrameLayout.LayoutParams layoutParams;
        if (BaseUtils.isEmptyObj(view)) {
            view = new LinearLayout(getActivity());
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            // On later shows the existing params are reused and only the margin changes.
            layoutParams = ((FrameLayout.LayoutParams) view.getLayoutParams());
        }

        layoutParams.setMargins(0, top, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.parseColor("#44000000"));
        ((ViewGroup) anchor.getRootView()).addView(view);
    }
}
