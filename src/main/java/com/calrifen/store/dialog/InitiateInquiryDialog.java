/*
 * Bottom sheet for sending an inquiry about one product. The user either opens a paged list of
 * their purchase orders and taps one, or jumps to creating a new purchase order. initView wires
 * the views, attaches refresh and load-more handlers and loads the first page. Each response is
 * kept in purchaseOrderListP and passed back to the controller on the next request. Tapping an
 * order calls initiateInquiry, which on success notifies InitiateInquiryListener and closes the
 * dialog.
 */
package com.calrifen.store.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.dialog.CustomBottomDialog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.PurchaseOrderListP;
import com.calrifen.product.plant.bean.PurchaseOrderListB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.SelectPurchaseOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class InitiateInquiryDialog extends CustomBottomDialog {

    private BaseActivity activity;

    private LinearLayout ll_select_purchase_order;

    private TextView tv_select_purchase_order;

    private ImageView iv_select_purchase_order;

    /**
     * Starts false. Each header tap flips it together with the header background, text colour,
     * arrow icon and list visibility.
     */
    private boolean isShowPurchaseOrder;

    private XRecyclerView xrv_purchase_order;

    /**
     * The same instance the adapter was built with, so clearing or appending here followed by
     * notifyDataSetChanged updates the rows directly.
     */
    private List<PurchaseOrderListB> list;

    private SelectPurchaseOrderAdapter adapter;

    /**
     * The last page response; null before the first load and again right after a pull-to-refresh.
     */
    private PurchaseOrderListP purchaseOrderListP;

    private LinearLayout ll_create_purchase_order;

    private int productId, categoryId;

    private InitiateInquiryListener listener;

    public InitiateInquiryDialog(@NonNull BaseActivity activity, int productId, int categoryId, InitiateInquiryListener listener) {
        super(activity);
        this.activity = activity;
        this.productId = productId;
        this.categoryId = categoryId;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_initiate_inquiry;
    }

    @Override
    protected void initView() {
        ll_select_purchase_order = findViewById(R.id.ll_select_purchase_order);
        tv_select_purchase_order = findViewById(R.id.tv_select_purchase_order);
        iv_select_purchase_order = findViewById(R.id.iv_select_purchase_order);
        xrv_purchase_order = findViewById(R.id.xrv_purchase_order);
        ll_create_purchase_order = findViewById(R.id.ll_create_purchase_order);
        ll_select_purchase_order.setOnClickListener(view -> {

            if (isShowPurchaseOrder) {
                isShowPurchaseOrder = false;
                ll_select_purchase_order.setBackgroundResource(R.drawable.shape_initiate_inquiry);
                tv_select_purchase_order.setTextColor(Color.parseColor("#1692FF"));
                iv_select_purchase_order.setImageResource(R.drawable.icon_blue_arrow_bottom);
                xrv_purchase_order.setVisibility(View.GONE);
            } else {
                isShowPurchaseOrder = true;
                ll_select_purchase_order.setBackgroundResource(R.drawable.shape_initiate_inquiry2);
                tv_select_purchase_order.setTextColor(Color.parseColor("#FFFFFF"));
                iv_select_purchase_order.setImageResource(R.drawable.icon_white_arrow_bottom);
                xrv_purchase_order.setVisibility(View.VISIBLE);

            }
        });

        // 新建采购单
        ll_create_purchase_order.setOnClickListener(view -> {

            if (BaseUtils.activityIsDestory(activity)) {
                return;
            }

            // Both ids must be non-zero before the purchase release screen is opened; a 0 in
            // either one skips the navigation silently.
            if (productId == 0 || categoryId == 0) {
                return;
            }

            ControllerFactory.getAppController().gotoReleasePurchase(productId, categoryId);

        });

        list = new ArrayList<>();
        // Item clicks look up the order at the tapped position in the shared list and start the
        // inquiry with its id.
        adapter = new SelectPurchaseOrderAdapter(list, (view, position) -> initiateInquiry(list.get(position).getPurchaseOrderId()));


        xrv_purchase_order.setLayoutManager(new LinearLayoutManager(activity));
        xrv_purchase_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Dropping the stored response before fetching is the only difference between
                // refresh and load-more here. Load-more passes the last response back unchanged.
                purchaseOrderListP = null;
                getPurchaseOrderList();
            }

            @Override
            public void onLoadMore() {
                getPurchaseOrderList();
            }
        });

        xrv_purchase_order.setAdapter(adapter);

        // The first page is requested as soon as the views exist, with purchaseOrderListP still
        // null.
        getPurchaseOrderList();
    }

    private void getPurchaseOrderList() {
        ProductionControllerImp.getInstance().getPurchaseOrderList(purchaseOrderListP, new SimpleCallBack<PurchaseOrderListP>() {

            @Override
            public void onError(ApiException e) {

                if (!BaseUtils.isEmptyStr(e.getMessage())) {

                    if (BaseUtils.activityIsDestory(activity)) {
                        return;
                    }

                    activity.showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(PurchaseOrderListP obj) {

                // Stored even if the activity is gone, so the paging state always matches the
                // latest response.
                purchaseOrderListP = obj;

                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }

                if (!BaseUtils.isEmptyObj(purchaseOrderListP)) {

                    // A first page replaces the list and any later page appends. For example, page
                    // 1 with 10 orders then page 2 with 5 leaves 15 rows.
                    if (purchaseOrderListP.getPageNum() == 1) {
                        list.clear();
                    }

                    if (!BaseUtils.isEmptyList(purchaseOrderListP.getList())) {
                        list.addAll(purchaseOrderListP.getList());
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void finallyDo() {

                if (!BaseUtils.activityIsDestory(activity)) {
                    activity.requestDataFinish();
                }

                requestDataFinish();
            }
        });
    }

    private void initiateInquiry(String purchaseOrderId) {

        // Paired with requestDataFinish in finallyDo, so the activity's loading state brackets the
        // inquiry request.
        if (!BaseUtils.activityIsDestory(activity)) {
            activity.startRequestData();
        }

        ProductionControllerImp.getInstance().initiateInquiry(productId, purchaseOrderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

                if (!BaseUtils.isEmptyStr(e.getMessage())) {

                    if (BaseUtils.activityIsDestory(activity)) {
                        return;
                    }

                    activity.showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {

                // The listener is called only while the activity is alive, but the dialog is
                // dismissed whenever it is still showing.
                if (!BaseUtils.activityIsDestory(activity)) {
                    activity.showToast("保存成功");

                    listener.initiateInquiry();
                }

                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void finallyDo() {

                if (!BaseUtils.activityIsDestory(activity)) {
                    activity.requestDataFinish();
                }
            }
        });
    }

    private void requestDataFinish() {

        // Skipped when the dialog is closed or the list view has already been destroyed, so late
        // responses do not touch a released view.
        if (isShowing()) {

            if (xrv_purchase_order != null) {
                xrv_purchase_order.refreshComplete();
                xrv_purchase_order.loadMoreComplete();
            }
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);

        // The list view is destroyed and dropped as soon as a dismiss listener is registered, not
        // when the dialog actually closes. requestDataFinish checks for the null this leaves.
        if (xrv_purchase_order != null) {
            xrv_purchase_order.destroy();
            xrv_purchase_order = null;
        }


    }

    public interface InitiateInquiryListener {
        /**
         * Called after an inquiry is saved, before the dialog dismisses itself.
         */
        void initiateInquiry();
    }
}
