/*
 * Shows a paged list of the user's orders, either standard orders (orderType 1) or custom orders
 * (orderType 2), and lets the user act on each order according to its state. A MyOrderPresenter
 * fetches pages and calls back getDataSuccess or getCustomDataSuccess, which clear the lists on
 * page 1 and append on later pages; the adapter holds those same list objects. Loading starts when
 * the fragment becomes visible after onCreate, or on pull-to-refresh, load-more, a search event or
 * a pay event with code -6. Checked orders collect in selectList, which drives the bottom bar and
 * the batch pay button.
 */
package com.calrifen.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.log.MLog;
import com.obnolia.common.manager.WrapContentLinearLayoutManager;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.adapter.OrderMyAdapter;
import com.calrifen.mine.eventmsg.OrderSearch;
import com.calrifen.mine.iview.IMyOrderView;
import com.calrifen.mine.presenter.MyOrderPresenter;
import com.calrifen.product.dialog.ConfirmOrderPayDialog;
import com.calrifen.product.dialog.CustomGoodsDetailsDialog;
import com.calrifen.product.pay.PayUtils;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.customOrder.CustomOrder;
import com.calrifen.product.plant.customOrder.CustomOrderList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements IMyOrderView {
    private static final String TAG = "MyOrderFragment";

    /**
     * Order state filter read from the "param" argument and passed to the presenter and the
     * adapter.
     */
    private int type;
    /**
     * 1 selects standard orders backed by list, 2 selects custom orders backed by customList; the
     * item handlers branch on it.
     */
    private int orderType = 1;
    private SmartRefreshLayout refreshLayout;
    private List<MyOrderP.ListBean> list;
    private LinearLayout ll_empty;
    private OrderMyAdapter adapter;
    private MyOrderPresenter presenter;
    private RecyclerView xrv_order_my;
    private RelativeLayout rlBottom;
    private TextView tvSubmit;
    /**
     * IDs of checked orders as strings; a non-empty list shows rlBottom and is what the submit
     * button sends to PayUtils.
     */
    private List<String> selectList = new ArrayList<>();
    private List<CustomOrder> customList;

    private ConfirmOrderPayDialog payDialog;
    private boolean isSearch = false;
    /**
     * Guards setUserVisibleHint, which can arrive before onCreate; until this is true, visibility
     * changes start no request.
     */
    protected boolean isCreated = false;

    /**
     * Code -6 replays a visible hint, which reloads the first page; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventBusModel model) {
        if (BaseUtils.activityIsDestory(getActivity())) return;
        if (model.getCode() == -6) {
            setUserVisibleHint(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSearch(OrderSearch data) {
        if (isSearch) {
            getPresenter().setKeyWords(data.getData());
            getPresenter().getFirstPage(orderType);
        }
    }

    /**
     * Omits "isSearch", so initData falls back to false and this instance ignores search events.
     */
    public static MyOrderFragment newInstance(int param, int orderType) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param", param);
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    public static MyOrderFragment newInstance(int param, int orderType, boolean isSearch) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param", param);
        args.putInt("orderType", orderType);
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyOrderPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MyOrderPresenter(this);
        }

        return presenter;
    }

    /**
     * Only a change to visible triggers a first-page reload; becoming hidden leaves the data as it
     * is.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) return;

        // Skips the request when the fragment is not attached, since the reload below needs the
        // presenter's callbacks to reach a live view.
        if (!BaseUtils.isAttachedFragment(this,false)) return;

        MLog.e("setUserVisibleHint","setUserVisibleHint =========== : " + isVisibleToUser);

        if (isVisibleToUser) {
            startRequestData();
            getPresenter().getFirstPage(orderType);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Registers for the pay and search events here; onDestroy unregisters, so the two must
        // stay paired.
        EventBus.getDefault().register(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        xrv_order_my = findViewById(R.id.xrv_order_my);
        ll_empty = findViewById(R.id.ll_empty);
        rlBottom = findViewById(R.id.rlBottom);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    /**
     * Relies on initView having already run, because it uses refreshLayout and tvSubmit; initData
     * is called last, so the adapter is built after the listeners are set.
     */
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getNextPage(orderType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getFirstPage(orderType);
            }
        });
        // The pay request sends the whole selectList for the current orderType, after the
        // permission check with arguments 2, -1 and an empty string passes.
        tvSubmit.setOnClickListener(v -> CheckPermission.INSTANCE.checkPermission(getActivity(),2,-1,"",() ->{
            PayUtils.INSTANCE.pay(getActivity())
                    .parames(selectList,orderType)
                    .request();
        }));
        initData();
    }

    @Override
    public void getDataSuccess(MyOrderP data) {
        if (BaseUtils.activityIsDestory(getActivity())) return;
        //下拉刷新
        if (data.getPageNum() == 1) {
            // The list is cleared in place rather than replaced, because the adapter was
            // constructed with this same list object.
            list.clear();
            selectList.clear();
            rlBottom.setVisibility(View.GONE);
        }
        //上拉加载
        if (!BaseUtils.isEmptyList(data.getList())) {
            list.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showView(ll_empty);
        } else {
            hideView(ll_empty);
        }
    }

    @Override
    public void getCustomDataSuccess(CustomOrderList data) {
        if (BaseUtils.activityIsDestory(getActivity())) return;
        //下拉刷新
        if (data.getPageNum() == 1) {
            customList.clear();
            selectList.clear();
            rlBottom.setVisibility(View.GONE);
        }
        //上拉加载
        if (!BaseUtils.isEmptyList(data.getList())) {
            customList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        if (customList.size() == 0) {
            showView(ll_empty);
        } else {
            hideView(ll_empty);
        }
    }
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Only the confirm button acts, asking the presenter to cancel the given order; the left
     * button does nothing.
     */
    private void cancelDialog(String order_main_id) {
        new CommonDialog(getActivity())
                .setMessage("是否取消订单")
                .setLeftText("否")
                .setRightText("是")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        getPresenter().orderCancel(order_main_id);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show();
    }

    /**
     * The confirm button asks the presenter to remove the order through orderDis; declining does
     * nothing.
     */
    private void delDialog(String order_main_id) {
        new CommonDialog(getActivity())
                .setMessage("是否删除订单")
                .setLeftText("否")
                .setRightText("是")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        getPresenter().orderDis(order_main_id);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show();
    }

    private void initData() {

        if (getArguments() != null) {
            type = getArguments().getInt("param");
            orderType = getArguments().getInt("orderType");
            isSearch = getArguments().getBoolean("isSearch",false);

            // The state filter is given to the presenter before the first request, so the first
            // page is already filtered.
            getPresenter().setOrderState(type);
            // Loads at once when the fragment is already visible.
            if (getUserVisibleHint()) {
                startRequestData();
                getPresenter().getFirstPage(orderType);
            }
        }

        list = new ArrayList<>();
        customList = new ArrayList<>();
        xrv_order_my.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new OrderMyAdapter(getContext(), type, list,customList,orderType);
        xrv_order_my.setAdapter(adapter);
        // Reads the order ID, state, shop and user fields from the model that matches orderType,
        // then dispatches on the clicked view and the order state.
        adapter.setOnItemClickListener((v, position) -> {
            String order_main_id;
            int orderState;
            String shopId;
            String shopName;
            String orderId;
            String userId;

            if (orderType == 1){
                MyOrderP.ListBean.OrderMainBean orderMainBean = list.get(position).getOrderMain();
                order_main_id = orderMainBean.getOrderMainId() + "";
                orderState = orderMainBean.getOrderState();
                userId = orderMainBean.getUserId();
                shopId = orderMainBean.getShopInfo().getId() + "";
                shopName = orderMainBean.getShopInfo().getShopName();
                orderId = orderMainBean.getOrderId();
            }else {
                CustomOrder customOrder = customList.get(position);
                order_main_id = customOrder.getOrderMainId();
                orderState = customOrder.getOrderState();
                orderId = customOrder.getOrderId();
                userId = (customOrder.getShopId()) + "";
                shopId = (customOrder.getShopId()) + "";
                shopName = customOrder.getShopName();
            }

            // States handled: on tv_cancel, 1 asks to cancel and 5 asks to delete. On tv_confirm,
            // 1 pays this single order, 2 calls msgMessageAdd, 3 calls updateOrderState and 4 asks
            // to delete. Any other state does nothing.
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                switch (orderState) {
                    case 1:
                        CheckPermission.INSTANCE.checkPermission(getActivity(),2,1,order_main_id,()->{
                            cancelDialog(order_main_id);
                        });
                        break;
                    case 2:
                    case 3:
                    case 4:
                        break;
                    case 5:
                        CheckPermission.INSTANCE.checkPermission(getActivity(),2,1,order_main_id,()->{
                            delDialog(order_main_id);
                        });
                        break;
                }
            } else if (id == R.id.tv_confirm) {
                switch (orderState) {
                    case 1:
                        CheckPermission.INSTANCE.checkPermission(getActivity(), 2, 1, order_main_id, () -> {
                            PayUtils.INSTANCE.pay(getActivity())
                                    .parame(orderId, orderType)
                                    .request();
                        });
                        break;
                    case 2:
                        CheckPermission.INSTANCE.checkPermission(getActivity(), 2, 1, order_main_id, () -> {
                            getPresenter().msgMessageAdd(userId, order_main_id);
                        });
                        break;
                    case 3:
                        CheckPermission.INSTANCE.checkPermission(getActivity(), 2, 1, order_main_id, () -> {
                            getPresenter().updateOrderState(order_main_id);
                        });
                        break;
                    case 4:
                        CheckPermission.INSTANCE.checkPermission(getActivity(), 2, 1, order_main_id, () -> {
                            delDialog(order_main_id);
                        });
                        break;
                }
            } else if (id == R.id.ll_content) {
                CheckPermission.INSTANCE.checkPermission(getActivity(),2,1,order_main_id,()->{
                    ControllerFactory.getAppController().goToOrderDetails(order_main_id, orderType);
                });
            } else if (id == R.id.tv_content) {
                if (orderType == 2){
                    CustomOrder mData = customList.get(position);
                    new CustomGoodsDetailsDialog(getActivity())
                            .setData(mData.getGoodsModel(),mData.getSpecifications())
                            .show();
                }
            } else if (id == R.id.tv_shopName) {
                // Integer.parseInt throws NumberFormatException if shopId is not a decimal integer
                // string.
                getController().goToShopActivity(Integer.parseInt(shopId),shopName);
            }
        });

        // Keeps selectList in step with the checkboxes. List.remove(Object) removes the first
        // matching ID. For example, checking two orders gives size 2 and shows the bar, and
        // unchecking both brings it to 0 and hides the bar.
        adapter.setOnItemCheckedListener((position, isChecked) -> {
            if (orderType == 1){
                if (isChecked) {
                    selectList.add(list.get(position).getOrderMain().getOrderMainId() + "");
                } else {
                    selectList.remove(list.get(position).getOrderMain().getOrderMainId() + "");
                }
            }else if (orderType == 2){
                if (isChecked){
                    selectList.add(customList.get(position).getOrderMainId());
                } else {
                    selectList.remove(customList.get(position).getOrderMainId());
                }
            }

            if (selectList.size() == 0){
                rlBottom.setVisibility(View.GONE);
            }else {
                rlBottom.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Creates the pay dialog once, against the current activity from RuntimeData, and reuses it
     * afterwards; Long.parseLong requires orderId to be a decimal long.
     */
    private void payWayDialog(String orderId, String price) {
        if (BaseUtils.isEmptyObj(payDialog)) {
            payDialog = new ConfirmOrderPayDialog(RuntimeData.getInstance().getCurrentActivity());
        }
        payDialog.updateData(price, Long.parseLong(orderId));
        payDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
