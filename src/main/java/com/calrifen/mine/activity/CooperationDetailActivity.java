/*
 * Shows a cooperation's details as a vertical RecyclerView list and links to pound-order details.
 * The first page is requested through CooperationDetailPresenter when listeners are set up. The
 * result reaches onGetCooperationListSuccess, which hands the list to the adapter. A delete tap on
 * a row opens a confirm dialog whose buttons only show toasts.
 */
package com.calrifen.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.CooperationDetailAdapter;
import com.calrifen.mine.iview.ICooperationDetailView;
import com.calrifen.mine.presenter.CooperationDetailPresenter;
import com.calrifen.product.plant.bean.CooperationListB;

public class CooperationDetailActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener, ICooperationDetailView {

    private TextView tv_view_contract, tv_pound_order_details;
    private CooperationDetailPresenter presenter;
    private RecyclerView rv_cooperation_detail;
    private CooperationDetailAdapter adapter;


    @Override
    public CooperationDetailPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new CooperationDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_detail;
    }

    @Override
    protected void initView() {
        setTitle("合作详情");
        setLeftPic(R.drawable.icon_back_black, view -> {
            onBackPressed();
        });
        setRightPic(R.drawable.icon_customer_service, view -> {
            showToast("客服");
        });
        tv_view_contract = findViewById(R.id.tv_view_contract);
        tv_pound_order_details = findViewById(R.id.tv_pound_order_details);
        rv_cooperation_detail = findViewById(R.id.rv_cooperation_detail);
        rv_cooperation_detail.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself into the adapter, matching its role as OnItemClickListener,
        // so row clicks reach onItemClick.
        adapter = new CooperationDetailAdapter(this, true);
        rv_cooperation_detail.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        tv_view_contract.setOnClickListener(this);
        tv_pound_order_details.setOnClickListener(this);
        // Loading starts here, after the click listeners are attached; the data arrives later in
        // onGetCooperationListSuccess.
        getPresenter().getFirstPage();
    }

    @Override
    public void onItemClick(View v, int position) {
        int id = v.getId();
        // Row clicks are told apart by the clicked child view's id, and only the delete control
        // reacts.
        if (id == R.id.tv_delete_order) {
            showDialog();
        }

    }

    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Both buttons use the same blue; the left one is the confirm action and the right one is
        // cancel.
        builder
                .setTitle("确认删除订单")
                .setContent("删除后将无法找回该订单记录")
                .setLeftTextColor("#1692FF")
                .setRightTextColor("#1692FF")
                .setLeftTextAndListener(getString(R.string.txt_confirm1), () -> {
                    showToast("确认");
                })
                .setRightTextAndListener(getString(R.string.txt_cancel), () -> {
                    showToast("取消");
                });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_view_contract) {
        } else if (id == R.id.tv_pound_order_details) {
            // Opens the pound-order details screen without passing extra data.
            goTo(PoundOrderDetailsActivity.class);
        }
    }

    /**
     * 合作单位详情条件分页查询
     */
    @Override
    public void onGetCooperationListSuccess(CooperationListB cooperationListB) {
        // Hands the returned page's list to the adapter in one call; nothing here adds it to rows
        // already shown.
        adapter.setData(cooperationListB.getList());
    }
}
