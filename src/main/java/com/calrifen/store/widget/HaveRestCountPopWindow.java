package com.calrifen.store.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomTopLocationPopWindow;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

/**
 * Drop-down of the stock filter. Row 0 means any stock, row 1 in stock, row 2 out of stock. A tap
 * highlights the row, reports its position and text, and closes the pop-up.
 */
public class HaveRestCountPopWindow extends CustomTopLocationPopWindow {

    private static final int[] LABEL_IDS = {R.id.tv_stock_all, R.id.tv_stock_have, R.id.tv_stock_none};

    private OnClickCompanyLabelListener listener;

    public HaveRestCountPopWindow(@NonNull BaseActivity context, OnClickCompanyLabelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_have_rest_count;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < LABEL_IDS.length; i++) {
            final int posit = i;
            findViewById(LABEL_IDS[i]).setOnClickListener(v -> select(posit));
        }
    }

    private void select(int posit) {
        for (int i = 0; i < LABEL_IDS.length; i++) {
            TextView label = findViewById(LABEL_IDS[i]);
            label.setTextColor(ContextCompat.getColor(getActivity(), i == posit ? R.color.color_search_result : R.color.color_title_light));
        }
        TextView picked = findViewById(LABEL_IDS[posit]);
        listener.onClickLabel(posit, picked.getText().toString());
        dismiss();
    }

    /**
     * Skips the show on a destroyed activity; onShow comes first so the caller can mark its header.
     */
    public void showDown(View parent) {
        if (BaseUtils.activityIsDestory(getActivity())) return;
        listener.onShow();
        showAsDropDown(parent);
    }

    @Override
    public void dismiss() {
        listener.onDismiss();
        super.dismiss();
    }

    public interface OnClickCompanyLabelListener {
        void onClickLabel(int posit, String type);

        void onShow();

        void onDismiss();
    }
}
