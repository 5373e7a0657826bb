/*
 * Bottom dialog listing product parameter entries in a vertical RecyclerView, with a close icon
 * that dismisses it and a settable panel height. The constructor relies on initView having already
 * assigned the views during super(context), since rv_spat_select is assigned only there.
 */
package com.calrifen.store.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomBottomDialog;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvSpatSelectAdapter;

import java.util.List;

public class SpatCustomBottomDialog extends CustomBottomDialog {
    private RecyclerView rv_spat_select;
    private LinearLayout ll_spat_dialog;
    private ImageView iv_spat_select_popup_close;
    private BaseActivity activity;
    private List<GoodsDetailsB.ParametersBean> list;

    public SpatCustomBottomDialog(@NonNull Activity context, List<GoodsDetailsB.ParametersBean> list) {
        super(context);
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        activity = (BaseActivity) context;
        this.list = list;
        rv_spat_select.setLayoutManager(new LinearLayoutManager(context));
        RvSpatSelectAdapter rvSpatSelectAdapter = new RvSpatSelectAdapter();
        // The list is handed to the adapter before the adapter is attached to the RecyclerView.
        rvSpatSelectAdapter.setAddData(list);
        rv_spat_select.setAdapter(rvSpatSelectAdapter);
    }

    @Override
    protected int getLayoutId() { return R.layout.layout_select_popupwindow; }

    @Override
    protected void initView() {
        // The lookups resolve against the layout returned by getLayoutId.
        iv_spat_select_popup_close = findViewById(R.id.iv_spat_select_popup_close);
        rv_spat_select = findViewById(R.id.rv_spat_select);
        ll_spat_dialog = findViewById(R.id.ll_spat_dialog);
        iv_spat_select_popup_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Height is in pixels and truncated by the cast (480.7 becomes 480); width is reset to match
     * the parent. Does nothing if the panel view was not found.
     */
    public void setLinearLayoutHeight(float height){
        if (null != ll_spat_dialog){
            ViewGroup.LayoutParams layoutParams = ll_spat_dialog.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_spat_dialog.setLayoutParams(layoutParams);
        }
    }
}
