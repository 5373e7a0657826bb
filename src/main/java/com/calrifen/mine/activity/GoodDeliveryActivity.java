/*
 * Shows the delivery records of one order in a pull-to-refresh list. The form passed in supplies
 * an id that goes to the presenter. getData starts an automatic refresh, SmartRefreshLayout then
 * calls onRefresh, and the presenter fetches the data. Its answer comes back through
 * getGoodDeliverySuccess, which fills the adapter, and through requestDataFinish, which stops the
 * header animation.
 */
package com.calrifen.mine.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.SpacesItemDecoration;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.GoodDeliveryAdapter;
import com.calrifen.mine.iview.IGoodDeliveryView;
import com.calrifen.mine.presenter.GoodDeliveryPresenter;
import com.calrifen.product.plant.OrderDeliveryP;

/**
 * 1.根据主订单ID查询详细物流信息;
 */
public class GoodDeliveryActivity extends BaseActivity implements OnRefreshListener, IGoodDeliveryView {
    private GoodDeliveryPresenter presenter;
    @Override
    public GoodDeliveryPresenter getPresenter() {
        // Created lazily on the first call and then reused, so the id set in initFormData stays on
        // the same instance that onRefresh later asks to fetch.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new GoodDeliveryPresenter(this);
        }
        return presenter;
    }

    private SmartRefreshLayout srl_refresh;
    private RecyclerView rv_list;
    private GoodDeliveryAdapter adapter;

    @Override
    protected void initFormData() {
        CommonForm form = (CommonForm) getParam();
        // Without a form there is no id to query, so the screen closes instead of loading.
        if (BaseUtils.isEmptyObj(form)) {
            finish();
            return;
        }
        getPresenter().setMainId(form.getMainId());
    }


    @Override
    protected void initTop() {
        setTitle(getString(R.string.txt_delivery_data));
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_delivery;
    }

    @Override
    protected void initView() {
        rv_list = findViewById(R.id.rv_list);
        rv_list.setItemAnimator(null);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // A transparent spacing of 10 separates the items without drawing a visible divider.
        rv_list.addItemDecoration(new SpacesItemDecoration(this, RecyclerView.VERTICAL, getResColor(R.color.color_transparent), 10));
        adapter = new GoodDeliveryAdapter();
        rv_list.setAdapter(adapter);

        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setRefreshHeader(new ClassicsHeader(this));
    }

    @Override
    protected void initListener() {
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void getData() {
        // Starts the header's refresh animation, which in turn calls onRefresh, so the first load
        // and a pull-down take the same path.
        srl_refresh.autoRefresh();
    }

    @Override
    public void requestDataFinish() {
        // Ends the header animation started by autoRefresh or by a pull, then runs the base
        // class's own handling.
        srl_refresh.finishRefresh();
        super.requestDataFinish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getGoodDelivery();
    }
    @Override
    public void getGoodDeliverySuccess(OrderDeliveryP orderDeliveryP) {
        // A destroyed activity, a null response or an empty list returns early, so the adapter
        // keeps whatever it showed before.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(orderDeliveryP) || BaseUtils.isEmptyList(orderDeliveryP.getList())) {
            return;
        }
        adapter.setData(orderDeliveryP.getList());
    }
}
