package com.calrifen.store.widget;

import androidx.annotation.NonNull;

import com.obnolia.common.base.activity.BaseActivity;
import com.calrifen.store.R;

/**
 * Drop-down of the stock filter. Row 0 means any stock, row 1 in stock, row 2 out of stock. A tap
 * highlights the row, reports its position and text, and closes the pop-up.
 */
public class HaveRestCountPopWindow extends CompanyLabelPopWindow {

    private static final int[] STOCK_IDS = {R.id.tv_stock_all, R.id.tv_stock_have, R.id.tv_stock_none};

    public HaveRestCountPopWindow(@NonNull BaseActivity context, OnClickCompanyLabelListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_have_rest_count;
    }

    @Override
    protected int[] labelIds() {
        return STOCK_IDS;
    }
}
