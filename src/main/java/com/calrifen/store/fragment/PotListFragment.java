/*
 * Shows a paged list of entries for one factory, with pull-to-refresh and load-more, and opens
 * product details when a row is tapped. It shares the layout, presenter and view interface with
 * the capacity list but queries with type 1. getData sets the presenter's query from the orgId
 * argument. A refresh requests the first page and load-more the next, and results come back
 * through getListSuccess followed by requestDataFinish. The fragment registers on the EventBus in
 * initView and unregisters in onDestroy, and any RefreshEvent of type 1 reloads the list.
 */
package com.calrifen.store.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductCapacityOrPotP;
import com.calrifen.product.plant.bean.ProductCapacityOrPotB;
import com.calrifen.product.plant.event.RefreshEvent;
import com.calrifen.store.R;
import com.calrifen.store.adpater.PotListAdapter;
import com.calrifen.store.iview.ICapacityPotView;
import com.calrifen.store.presenter.CapacityPotPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PotListFragment extends BaseFragment implements OnRefreshLoadMoreListener, ICapacityPotView {

    private SmartRefreshLayout srl_refresh;
    private RecyclerView rv_list; // 坛体信息
    private PotListAdapter adapter;
    private RelativeLayout rl_prompt;
    private CapacityPotPresenter capacityPresenter;
    private TextView emptyHint;

    /*********************************************************
     * [ 规划:事件监听]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent model) {
        // Unlike the capacity list, every type 1 event reloads the list, whichever entry it refers
        // to.
        if (model != null && model.getType() == 1)
            srl_refresh.autoRefresh();
    }

    /*********************************************************
     * [ 规划:注销eventbus]
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*********************************************************
     * [ 规划:初始化presenter对象]
     */
    @Override
    protected CapacityPotPresenter getPresenter() {
        // Created on first use and then reused, so page requests run against the query set in
        // getData.
        if (BaseUtils.isEmptyObj(capacityPresenter))
            capacityPresenter = new CapacityPotPresenter(this);
        return capacityPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pot_capacity;
    }

    @Override
    protected void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // 坛体列表
        emptyHint = (TextView) findViewById(R.id.empty_hint);
        emptyHint.setText("暂未发布现货");
        srl_refresh.setRefreshHeader(new ClassicsHeader(getContext()));//设置 Header 为经典样式
        srl_refresh.setRefreshFooter(new ClassicsFooter(getContext()));//设置 Footer 为经典样式
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener reads the adapter field when a row is tapped and passes that row's id to
        // the product details screen.
        adapter = new PotListAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ControllerFactory.getAppController().goToProductDetails(((ProductCapacityOrPotB) adapter.getData().get(position)).getId());
            }
        });
        rv_list.setAdapter(adapter);
        rl_prompt = (RelativeLayout) findViewById(R.id.rl_prompt);

    }

    @Override
    protected void getData() {
        //获取从主界面传来的工厂id
        int orgId = getArguments().getInt("orgId", 0);
        ProductCapacityOrPotP param = new ProductCapacityOrPotP();
        param.setOrgId(orgId);
        param.setType(1);
        capacityPresenter.setParam(param);
    }

    @Override
    protected void initListener() {
        srl_refresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 当Fragment初始化完成后并首次对用户可见的时候执行，并只执行1次
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Loads only while the activity is alive and the fragment is attached; autoRefresh
        // triggers onRefresh.
        if (!BaseUtils.activityIsDestory(getActivity()) && BaseUtils.isAttachedFragment(this, false)) {
            srl_refresh.autoRefresh();/*自动刷新*/
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the footer's no-more-data state before asking for page 1, so load-more is
        // possible again.
        refreshLayout.resetNoMoreData();
        getPresenter().getFirstPage();
    }

    @Override
    public void getListSuccess(ProductCapacityOrPotP capacityOrPotB) {
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(capacityOrPotB))
            return;
        // Page 1 replaces the rows and later pages add to them. The prompt or the list is shown
        // depending on all rows the adapter holds.
        if (capacityOrPotB.getPageNum() == 1)
            adapter.cleanData();
        adapter.setData(capacityOrPotB.getList());
        if (BaseUtils.isEmptyList(adapter.getData())) {
            showView(rl_prompt);
            hideView(rv_list);
        } else {
            hideView(rl_prompt);
            showView(rv_list);
        }

        // With a page size of 20, a page of 20 rows keeps load-more on, while a page of 19 marks
        // the end until the next refresh.
        if (capacityOrPotB.getList().size() < capacityOrPotB.getPageSize())
            srl_refresh.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void requestDataFinish() {
        // Stops both indicators whichever request just ended.
        super.requestDataFinish();
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();
    }

}
