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
 * Drop-down of the supplier label filter. Row 0 means any label; rows 1 to 3 are the labels. A tap
 * highlights the row, reports its position and text, and closes the pop-up.
 */
public class CompanyLabelPopWindow extends CustomTopLocationPopWindow {

    private static final int[] LABEL_IDS = {R.id.tv_label_all, R.id.tv_label_producer, R.id.tv_label_trader, R.id.tv_label_member};

    private OnClickCompanyLabelListener listener;

    public CompanyLabelPopWindow(@NonNull BaseActivity context, OnClickCompanyLabelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_company_label;
    }

    /** The rows, in position order. */
    protected int[] labelIds() {
        return LABEL_IDS;
    }

    @Override
    protected void initView() {
        int[] ids = labelIds();
        for (int i = 0; i < ids.length; i++) {
            final int posit = i;
            findViewById(ids[i]).setOnClickListener(v -> select(posit));
        }
    }

    private void select(int posit) {
        int[] ids = labelIds();
        for (int i = 0; i < ids.length; i++) {
            TextView label = findViewById(ids[i]);
            label.setTextColor(ContextCompat.getColor(getActivity(), i == posit ? R.color.color_search_result : R.color.color_title_light));
        }
        TextView picked = findViewById(ids[posit]);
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
