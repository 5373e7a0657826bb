/*
 * Shows a full-width popup below an anchor view that slides down from above and dims the screen
 * beneath the anchor while it is open. Subclasses supply the layout id and bind their views in
 * initView, and both run inside the constructor. showAsDropDown adds a dimming overlay to the
 * anchor's root view, starts the slide animation and shows the popup. dismiss removes that overlay
 * again. The overlay and the anchor are kept in fields so that dismiss can find them.
 */
package com.obnolia.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;

/**
 * 从锚点下方向下展开的弹窗，弹出时在锚点下方加半透明遮罩
 *
 */
public abstract class CustomTopLocationPopWindow extends PopupWindow {

    /**
     * Set in the constructor and returned by getActivity, which bgAlpha uses as the context for
     * the overlay.
     */
    private Activity activity;
    private View v_root;
    private boolean isShowing;
    /**
     * Dimming overlay, built once on the first show and reused on later shows, so its top margin
     * stays fixed at the anchor position seen on that first show.
     */
    private LinearLayout view;
    /**
     * Last anchor passed to showAsDropDown. dismiss needs it to reach the root view that holds the
     * overlay.
     */
    private View anchor;

    /**
     *
     * @return 是否显示
     */
    public boolean isNewShowing(){
        return isShowing;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * getLayoutId and initView are called from this constructor, before the subclass's own field
     * initializers run, so their implementations must not depend on subclass fields. measure(0,0)
     * gives the content a measured height before it is shown, and showAsDropDown uses that height
     * as the animation's start offset.
     */
    protected CustomTopLocationPopWindow(@NonNull Activity ctx) {
        super(ctx);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = ctx;
        v_root = LayoutInflater.from(ctx).inflate(getLayoutId(),null,false);
        v_root.measure(0,0);
        setContentView(v_root);

        setViewLocation();

        initView();

    }

    protected abstract int getLayoutId();
    protected abstract void initView();

    private void setViewLocation() {
        //设置弹出窗体可点击
        setFocusable(true);
        //设置点击外部空白区域关闭
        setOutsideTouchable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

    }
    /**
     * Any exception from the overlay or the animation is logged and swallowed. The flag is still
     * set and the popup is still shown.
     */
    @Override
    public void showAsDropDown(final View anchor) {
        try {
            this.anchor = anchor;
            bgAlpha(anchor);
            // The content starts one measured height above its resting place and moves to 0. For
            // example, a height of 400 px slides from -400 to 0 over 300 ms.
            ObjectAnimator animation = ObjectAnimator.ofFloat(v_root,
                    "translationY",
                    -v_root.getMeasuredHeight(), 0);
            animation.setDuration(300);
            animation.start();
        }catch (Exception e){
            MLog.i("弹框出错!");
        }
        isShowing = true;
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // The overlay is removed only when both the overlay and the anchor exist, so dismissing
        // before the first show only clears the flag.
        if (!BaseUtils.isEmptyObj(view) && !BaseUtils.isEmptyObj(anchor))
            ((ViewGroup)anchor.getRootView()).removeView(view);
        isShowing = false;
        super.dismiss();
    }

    public <T extends View>T findViewById(@IdRes int id){
        return v_root.findViewById(id);
    }

    /**
     * The overlay's top margin is the anchor's on-screen y plus its height. For example, an anchor
     * at y=200 with height 120 gives a margin of 320, so only the area under the anchor is dimmed.
     * The overlay is added to the root view on every call, and dismiss is what removes it.
     */
    private void bgAlpha(View view) {

        if (BaseUtils.isEmptyObj(this.view)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            this.view = new LinearLayout(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            int marginTop = location[1] + view.getHeight();
            lp.setMargins(0, marginTop, 0, 0);
            this.view.setLayoutParams(lp);
            this.view.setBackgroundColor(Color.parseColor("#44000000"));
        }
        ((ViewGroup)view.getRootView()).addView(this.view);
    }
}
