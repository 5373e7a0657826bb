/*
 * Shows a drop-down panel with three sort choices: the combined default, price low to high and
 * price high to low. The parent class takes the layout id and calls initView to bind the rows. A
 * tap on a row highlights that row's text and check icon, hides the other icons, and sends a sort
 * code and a display label to the listener. showDown tells the listener before it anchors the
 * panel below a view.
 */
package com.calrifen.store.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomTopLocationPopWindow;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

//搜索结果 综合排序分类弹窗
public class ResultSynthesisPopWindow extends CustomTopLocationPopWindow implements View.OnClickListener {
    private LinearLayout ll_all;
    private LinearLayout ll_up;
    private LinearLayout ll_down;
    private TextView tv_all;
    private TextView tv_up;
    private TextView tv_down;
    private ImageView iv_all;
    private ImageView iv_up;
    private ImageView iv_down;
    /**
     * Receives the chosen sort and the show event. It is set once in the constructor and never
     * null-checked, so callers must pass a non-null listener.
     */
    private OnClickSynthesisListener listener;

    /**
     * Kept so each tap can resolve colors and strings.
     */
    private Activity activity;
    public ResultSynthesisPopWindow(@NonNull BaseActivity context, OnClickSynthesisListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linear_comprehensive_search_pop;
    }

    @Override
    protected void initView() {
        ll_all = findViewById(R.id.ll_all);
        ll_up = findViewById(R.id.ll_up);
        ll_down = findViewById(R.id.ll_down);

        tv_all = findViewById(R.id.tv_all);
        tv_up = findViewById(R.id.tv_up);
        tv_down = findViewById(R.id.tv_down);

        iv_all = findViewById(R.id.iv_all);
        iv_up = findViewById(R.id.iv_up);
        iv_down = findViewById(R.id.iv_down);

        initListener();
    }

    /**
     * All three rows share this window as their click handler, and onClick tells them apart by
     * view id.
     */
    private void initListener() {
        ll_all.setOnClickListener(this);
        ll_up.setOnClickListener(this);
        ll_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch sets all three text colors and icon visibilities, so only the tapped row
        // looks selected, whatever was selected before.
        if (view.getId() == R.id.ll_all) {//综合
            tv_all.setTextColor(activity.getColor(R.color.color_search_result));
            tv_up.setTextColor(activity.getColor(R.color.color_title_light));
            tv_down.setTextColor(activity.getColor(R.color.color_title_light));

            iv_all.setVisibility(View.VISIBLE);
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.GONE);

            // The combined choice sends code "0" with a fixed label, while the price rows below
            // take their labels from string resources.
            listener.onClick("0", "综合");
        } else if (view.getId() == R.id.ll_up) {//低到高
            tv_all.setTextColor(activity.getColor(R.color.color_title_light));
            tv_up.setTextColor(activity.getColor(R.color.color_search_result));
            tv_down.setTextColor(activity.getColor(R.color.color_title_light));

            iv_all.setVisibility(View.GONE);
            iv_up.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.GONE);

            // The low-to-high row sends code "2" and the high-to-low row below sends "1", so the
            // codes do not follow row order.
            listener.onClick("2", activity.getResources().getString(R.string.txt_price_di));
        } else if (view.getId() == R.id.ll_down) {//高到低
            tv_all.setTextColor(activity.getColor(R.color.color_title_light));
            tv_up.setTextColor(activity.getColor(R.color.color_title_light));
            tv_down.setTextColor(activity.getColor(R.color.color_search_result));

            iv_all.setVisibility(View.GONE);
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.VISIBLE);

            listener.onClick("1", activity.getResources().getString(R.string.txt_price_gao));
        }
    }

    public void showDown(View parent) {
        // If the owning activity is already destroyed, the panel is not shown and onShow is not
        // fired.
        if (BaseUtils.activityIsDestory(getActivity())) return;
        // onShow fires before showAsDropDown, so the listener can update its own state before the
        // panel appears.
        listener.onShow();
        showAsDropDown(parent);
    }

    /**
     * Callbacks from the panel; onClick gets one of the codes "0", "1" or "2" sent above, together
     * with the label to display.
     */
    public interface OnClickSynthesisListener {
        void onClick(String sortType, String sortName); //sortType排序方式：0-综合
        void onShow();
        void onDismiss();
    }
}
