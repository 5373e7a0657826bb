/*
 * Base for dialogs that sit at the bottom of the screen at full width. The constructor inflates
 * the subclass's layout, makes it the content, positions the window and then calls initView.
 * Subclasses find their views through the findViewById override, which searches that inflated
 * root. Subclasses supply getLayoutId and initView.
 */
package com.obnolia.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.obnolia.common.R;

/***
 * 自定义底部弹窗
 */
public abstract class CustomBottomDialog extends Dialog {

    private Activity activity;
    private View v_root;

    public Activity getActivity() {
        return activity;
    }

    protected CustomBottomDialog(@NonNull Activity activity) {
        super(activity, R.style.style_bottom_dialog);
        this.activity = activity;
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // getLayoutId and initView run from this constructor, before any subclass field
        // initializers. They must not depend on subclass fields set in declarations or in the
        // subclass constructor.
        v_root = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        setContentView(v_root);
        setCanceledOnTouchOutside(true);
        setViewLocation();
        initView();
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前Activity的窗口管理
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到高度
        int height = dm.heightPixels;
        //设置dialog的位置在底部
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;   //新位置X坐标
        // y is the full display height in pixels, for example 1920 on a 1080x1920 screen.
        // onWindowAttributesChanged then applies the changed params to the window.
        lp.y = height;   //新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        onWindowAttributesChanged(lp);
    }



    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        // This searches only the inflated root, so it works from the constructor and subclass
        // initView.
        return v_root.findViewById(id);
    }


    protected abstract void initView();

    protected abstract int getLayoutId();


}
