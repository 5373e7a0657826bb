/*
 * Shows the shopping cart as two lists: valid goods in adapter, which supports selection and a
 * count and price footer, and invalid goods in loseEfficacyAdapter. A refresh starts on init, on
 * visibility changes and on a matching EventBus event. Each refresh first clears the selection,
 * then asks the presenter for data. The presenter answers through the IShoppingCarView callbacks,
 * and requestDataFinish stops the refresh header. Selection changes from the adapter's listener or
 * the select-all control keep isAllChoose, the check icon and the footer in step. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.calrifen.store.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.permission.CheckPermissionCallback;
import com.calrifen.product.plant.CartListP;
import com.calrifen.store.R;
import com.calrifen.store.activity.ShoppingCarActivity;
import com.calrifen.store.adpater.ShoppingCarAdapter;
import com.calrifen.store.adpater.ShoppingCarLoseEfficacyAdapter;
import com.calrifen.store.iview.IShoppingCarView;
import com.calrifen.store.presenter.ShoppingCarPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment implements IShoppingCarView, View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Package-private so DeleteClickListener can read the chosen count and sku ids.
     */
    ShoppingCarAdapter adapter;
    private RecyclerView rv_lose_efficacy;
    private ShoppingCarLoseEfficacyAdapter loseEfficacyAdapter;

    private View rl_prompt;
    private View v_space;
    private View ll_all_choose;
    private ImageView iv_all_choose;
    private TextView tv_all_choose;
    private TextView tv_all_count;
    private TextView tv_click_calculate;

    private SmartRefreshLayout sml_refresh;

    private ShoppingCarPresenter presenter;
    /**
     * 是否全选
     */
    private boolean isAllChoose;

    /**
     * Created lazily, so initView's method reference at the invalid-goods adapter and later
     * refreshes share one presenter.
     */
    @Override
    protected ShoppingCarPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new ShoppingCarPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * This can run before initView, when sml_refresh is still null. Once views exist, every
     * visibility change, shown or hidden, triggers a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (sml_refresh != null) {
            sml_refresh.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister in onDestroy, otherwise refreshList keeps receiving
        // events after the fragment is gone.
        EventBus.getDefault().register(this);

        rl_prompt = findViewById(R.id.rl_prompt);
        v_space = findViewById(R.id.v_space);
        ll_all_choose = findViewById(R.id.ll_all_choose);
        iv_all_choose = findViewById(R.id.iv_all_choose);
        tv_all_choose = findViewById(R.id.tv_all_choose);
        tv_all_count = findViewById(R.id.tv_all_count);
        tv_click_calculate = findViewById(R.id.tv_click_calculate);

        setTitle(getString(R.string.txt_shopping_car));

        sml_refresh = findViewById(R.id.refreshLayout);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_lose_efficacy = findViewById(R.id.rv_lose_efficacy);

        rv_list.setNestedScrollingEnabled(false);
        rv_lose_efficacy.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_lose_efficacy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports a select-all state of its own and count changes on chosen items.
        // Both update only the icon, the flag and the footer.
        adapter = new ShoppingCarAdapter(new ShoppingCarAdapter.ClickMerchandiseListener() {
            @Override
            public void onAllChoose(boolean isAll) {
                refreshChooseCount(isAll);
            }

            @Override
            public void onChangeNumWhenChoose() {
                setCount();
            }
        });
        rv_list.setAdapter(adapter);

        // Deleting invalid goods goes straight to the presenter. The result comes back through
        // delNoUseSuccess.
        loseEfficacyAdapter = new ShoppingCarLoseEfficacyAdapter(getPresenter()::delNoUse);
        rv_lose_efficacy.setAdapter(loseEfficacyAdapter);

        // Inside ShoppingCarActivity the spacer is hidden and the left icon finishes that
        // activity. In any other host the spacer stays visible.
        if (!BaseUtils.isEmptyObj(getActivity())) {
            if (getActivity() instanceof ShoppingCarActivity) {
                hideView(v_space);
                setLeftPic(R.drawable.icon_back_black, (view) -> getActivity().finish());
            } else {
                showView(v_space);
            }
        }
    }

    /**
     * 设置选择数量
     */
    private void refreshChooseCount(boolean isAll) {
        if (isAll) {
            iv_all_choose.setImageResource(R.drawable.icon_checked_all_choose);
        } else {
            iv_all_choose.setImageResource(R.drawable.icon_common_all_choose);
        }

        // The flag is copied from the adapter so that the next select-all click toggles from the
        // adapter's real state.
        setCount();
        isAllChoose = isAll;
    }

    /**
     * 清空之后重置
     */
    private void clearSetCount() {
        // Resets the footer to the no-count text and a zero price without asking the adapter.
        tv_click_calculate.setText(getString(R.string.txt_calculate_price2));
        tv_all_count.setText(BaseUtils.getSpecialPrice(0, 14, 12));
    }


    @SuppressLint("SetTextI18n")
    private void setCount() {
        // The chosen count fills the format string; for example, 3 chosen goods are formatted into
        // txt_calculate_price. The price is the adapter's getAllPrice.
        String content = getString(R.string.txt_calculate_price);
        content = String.format(content, adapter.getChooseGoodsCount());
        tv_click_calculate.setText(BaseUtils.getString(content));

        tv_all_count.setText(BaseUtils.getSpecialPrice(adapter.getAllPrice(), 14, 12));
    }

    @Override
    protected void initListener() {
        // Load more is disabled, and the final autoRefresh triggers onRefresh for the first load.
        setRightText(getString(R.string.txt_delete), new DeleteClickListener(ShopCarFragment.this));
        sml_refresh.setOnRefreshLoadMoreListener(this);
        sml_refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        sml_refresh.setEnableLoadMore(false);
        ll_all_choose.setOnClickListener(this);
        tv_all_choose.setOnClickListener(this);
        tv_click_calculate.setOnClickListener(this);

        sml_refresh.autoRefresh();
    }

    @Override
    public void getShoppingCarDataSuccess(CartListP cartListP) {
        // Both lists are cleared before the result is checked, so a failed or empty response
        // leaves no stale rows behind the prompt.
        if (adapter.getItemCount() > 0) {
            adapter.clearData();
        }

        if (loseEfficacyAdapter.getItemCount() > 0) {
            loseEfficacyAdapter.clearData();
        }

        // The load counts as failed if the activity is gone, the result is null, or both the cart
        // list and the goods details list are empty.
        if (BaseUtils.activityIsDestory(getActivity())
                || BaseUtils.isEmptyObj(cartListP)
                || (BaseUtils.isEmptyList(cartListP.getCartList())
                && BaseUtils.isEmptyList(cartListP.getGoodsDetailsList()))) {
            getShoppingCarDataFail();
            return;
        }

        hideView(rl_prompt);
        adapter.setData(cartListP.getCartList());

        // Visibility follows getGoodsDetailsList, while the rows come from
        // getCartListLoseEfficacy.
        if (BaseUtils.isEmptyList(cartListP.getGoodsDetailsList())) {
            hideView(rv_lose_efficacy);
        } else {
            showView(rv_lose_efficacy);
            loseEfficacyAdapter.setData(cartListP.getCartListLoseEfficacy());
        }
    }

    @Override
    public void getShoppingCarDataFail() {
        showView(rl_prompt);
    }

    @Override
    public void delShoppingCarItemSuccess(List<Integer> ids) {
        // An emptied cart shows the prompt and resets the selection. Otherwise only the footer is
        // recomputed for the remaining chosen goods.
        adapter.delItemGoods(ids);

        if (adapter.getItemCount() == 0) {
            showView(rl_prompt);
            cleanChoose();
        } else {
            setCount();
        }
    }

    @Override
    public void delNoUseSuccess() {
        // All invalid goods are dropped at once. The prompt then depends only on whether valid
        // goods remain.
        loseEfficacyAdapter.clearData();
        hideView(rv_lose_efficacy);

        if (adapter.getItemCount() == 0) {
            showView(rl_prompt);
        } else {
            hideView(rl_prompt);
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends the header's refreshing state started by autoRefresh or a pull.
        sml_refresh.finishRefresh();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_all_choose) {
            clickAllChoose();
        } else if (id == R.id.tv_click_calculate) {
            // Checkout needs at least one chosen item. The chosen items go to the confirm-order
            // screen as a Gson JSON string, but only after the permission check calls back.
            List<CartListP.CartListShopItemB> cardListShopItemBList = adapter.getChooseItems();
            if (BaseUtils.isEmptyList(cardListShopItemBList)) {
                showToast(getString(R.string.txt_please_choose_good));
                return;
            }

            CheckPermission.INSTANCE.checkPermission(getActivity(),
                    2, 1, "", new CheckPermissionCallback() {
                        @Override
                        public void invoke() {
                            //跳转结算订单页面
                            ControllerFactory.getAppController().goToConfirmOrderActivity(BaseUtils.getGsonString(cardListShopItemBList), true);
                        }
                    });
        }
    }

    private void clickAllChoose() {
        // With an empty cart the click is ignored, so the flag does not flip.
        if (adapter.getItemCount() == 0) {
            return;
        }

        isAllChoose = !isAllChoose;
        adapter.allChoose(isAllChoose);

        if (isAllChoose) {
            iv_all_choose.setImageResource(R.drawable.icon_checked_all_choose);
            setCount();
        } else {
            iv_all_choose.setImageResource(R.drawable.icon_common_all_choose);
            clearSetCount();
        }
    }

    /**
     * 清空选择状态
     */
    private void cleanChoose() {
        // Clears the adapter, the flag, the icon and the footer together, so none of them is left
        // showing an old selection.
        adapter.allChoose(false);
        isAllChoose = false;
        iv_all_choose.setImageResource(R.drawable.icon_common_all_choose);
        clearSetCount();
    }

    /**
     * Never reached in practice, because load more is disabled in initListener.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The selection is reset before reloading, so the footer shows zero until the user chooses
        // again.
        cleanChoose();
        getPresenter().getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusModel event) {
        // Only events with this code trigger a refresh. The MAIN thread mode lets the UI call run
        // directly.
        if (event.getCode() == 4102) {
            sml_refresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
