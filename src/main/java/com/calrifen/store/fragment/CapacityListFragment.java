/*
 * Shows a paged list of capacity entries for one factory, with pull-to-refresh and load-more, and
 * opens a detail screen when a row is tapped. getData sets the presenter's query from the orgId
 * argument with type 2. A refresh asks the presenter for the first page and load-more asks for the
 * next; the presenter answers through getListSuccess and then requestDataFinish. The fragment
 * registers on the EventBus in initView and unregisters in onDestroy, and a RefreshEvent of type 2
 * for the last opened entry reloads the list. The first load runs when the fragment first becomes
 * visible.
 */
package com.calrifen.store.fragment;

import android.widget.RelativeLayout;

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
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductCapacityOrPotP;
import com.calrifen.product.plant.bean.ProductCapacityOrPotB;
import com.calrifen.product.plant.event.RefreshEvent;
import com.calrifen.store.R;
import com.calrifen.store.adpater.CapacityListAdapter;
import com.calrifen.store.iview.ICapacityPotView;
import com.calrifen.store.presenter.CapacityPotPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CapacityListFragment extends BaseFragment implements OnRefreshLoadMoreListener, ICapacityPotView {
    private SmartRefreshLayout srl_refresh;
    private RecyclerView rv_list; // 产能信息
    private CapacityListAdapter adapter;
    private RelativeLayout rl_prompt;
    private CapacityPotPresenter capacityPresenter;
    //最近点击的产能id，跳转详情及判断刷新事件时使用
    private int capacityId;

    /*********************************************************
     * [ 规划:事件监听]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent model) {
        // Only an event for the entry last opened from this list reloads it. capacityId starts at
        // 0, so before any tap an event carrying id 0 also matches.
        if (model != null && model.getType() == 2 && model.getCapacityId() == capacityId) {
            srl_refresh.autoRefresh();
        }
    }

    /*********************************************************
     * 初始化presenter对象
     *
     * @return presenter对象
     */
    @Override
    protected CapacityPotPresenter getPresenter() {
        // Created on first use and then reused, so every page request works on the query set in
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
        // 产能信息列表
        srl_refresh.setRefreshHeader(new ClassicsHeader(getContext()));//设置 Header 为经典样式
        srl_refresh.setRefreshFooter(new ClassicsFooter(getContext()));//设置 Footer 为经典样式
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda reads the adapter field at tap time, after it has been assigned. It stores
        // the tapped id so that a later RefreshEvent can be matched against it.
        adapter = new CapacityListAdapter((view, position) -> {
            capacityId = ((ProductCapacityOrPotB) adapter.getData().get(position)).getId();
            ControllerFactory.getAppController().goToCapacityDetails(capacityId);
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
        param.setType(2);
        capacityPresenter.setParam(param);
    }

    @Override
    protected void initListener() {
        srl_refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loads only while the activity is alive and the fragment is attached; autoRefresh shows
        // the header and triggers onRefresh.
        if (!BaseUtils.activityIsDestory(getActivity()) && BaseUtils.isAttachedFragment(this, false)) {
            srl_refresh.autoRefresh();/*自动刷新*/
        }
    }

    /**
     * [ 规划:加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data state that an earlier short page left on the footer, so
        // load-more works again after a refresh.
        refreshLayout.resetNoMoreData();
        getPresenter().getFirstPage();
    }

    @Override
    public void getListSuccess(ProductCapacityOrPotP capacityOrPot) {
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(capacityOrPot))
            return;

        // Page 1 replaces the rows and later pages add to them. The empty prompt is chosen from
        // all rows the adapter holds, not just this page.
        if (capacityOrPot.getPageNum() == 1)
            adapter.cleanData();
        adapter.setData(capacityOrPot.getList());
        if (BaseUtils.isEmptyList(adapter.getData())) {
            showView(rl_prompt);
            hideView(rv_list);
        } else {
            hideView(rl_prompt);
            showView(rv_list);
        }

        // A page shorter than the page size counts as the last one. With a page size of 10 and 7
        // rows returned, load-more is switched off until the next refresh.
        if (capacityOrPot.getList().size() < capacityOrPot.getPageSize())
            srl_refresh.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void requestDataFinish() {
        // Both indicators are stopped, because the same callback ends refresh and load-more
        // requests alike.
        super.requestDataFinish();
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();
    }

    /*********************************************************
     * [ 规划:注销eventbus]
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
