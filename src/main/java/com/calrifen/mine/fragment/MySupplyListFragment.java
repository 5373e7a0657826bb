/*
 * Shows one tab of the user's supply records as a paged list with pull-to-refresh and load-more.
 * The type passed to newInstance travels through the fragment arguments into the presenter before
 * every first-page request. The presenter reports each page to onGetSupplyListSuccess, which
 * merges pages into mySupplyListB, feeds the adapter and switches between the list and the empty
 * view. Row button clicks read from that merged list to open chat, contract, pound order, re-edit
 * or signing screens. A re-edit that comes back with an accepted result reloads the list.
 */
package com.calrifen.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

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
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.MySupplyAdapter;
import com.calrifen.mine.iview.IMySupplyListView;
import com.calrifen.mine.presenter.MySupplyListPresenter;
import com.calrifen.product.plant.bean.MySupplyListB;

public class MySupplyListFragment extends BaseFragment implements IMySupplyListView, OnItemClickListener
{

    /**
     * Supply type for this tab, read from the "param" argument and handed to the presenter on each
     * refresh; it stays 0 when no arguments are set.
     */
    private int type;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rv_my_supply;

    private MySupplyListPresenter presenter;

    private MySupplyAdapter adapter;

    /**
     * All rows loaded since the last first page: page 1 replaces it and later pages append to its
     * list, so click positions index into it.
     */
    private MySupplyListB mySupplyListB;

    private View rl_empty_view;

    /**
     * Creates the presenter on first use, so the listeners and lifecycle callbacks all share one
     * instance.
     */
    @Override
    public MySupplyListPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new MySupplyListPresenter(this);
        }
        return presenter;
    }

    /**
     * Stores the type under "param" so initBundle can read it back, including when the system
     * recreates the fragment from its arguments.
     */
    public static MySupplyListFragment newInstance(int type_index) {
        MySupplyListFragment fragment = new MySupplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param", type_index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Skips loading when the fragment is not attached; autoRefresh fires the onRefresh
        // listener, so the first load follows the same path as a manual pull.
        if (!BaseUtils.isAttachedFragment(this, false)) return;
        if (!BaseUtils.isEmptyObj(refreshLayout)) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_supply;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        if (getArguments() != null) {
            type = getArguments().getInt("param");
        }
    }


    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        rv_my_supply = findViewById(R.id.rv_my_supply);
        rl_empty_view = findViewById(R.id.rl_empty_view);
        rv_my_supply.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MySupplyAdapter(MySupplyListFragment.this);
        rv_my_supply.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                getPresenter().getNextPage();

            }

            // The type is set before getFirstPage so every refresh queries this tab's type;
            // load-more does not set it again.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                getPresenter().setType(type);
                getPresenter().getFirstPage();

            }
        });
    }


    @Override
    public void onGetSupplyListSuccess(MySupplyListB bean) {

        // Both spinners are stopped before the destroyed and empty checks, so a discarded response
        // still ends the refresh or load-more animation.
        if (!BaseUtils.isEmptyObj(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(bean)) {
            return;
        }
        // A first page clears the adapter and replaces the merged list. For example, pages 1 and 2
        // of 20 rows each leave 40 rows in mySupplyListB, and a later refresh drops it back to
        // page 1's rows.
        if (bean.getPageNum() == 1) {
            adapter.cleanData();
        }
        if (bean.getPageNum() == 1 || mySupplyListB == null) {
            mySupplyListB = bean;
        } else {
            mySupplyListB.getList().addAll(bean.getList());
        }

        // A full page of at least 20 rows means more may follow: 20 rows keep load-more on, while
        // 13 rows turn it off until the next response.
        refreshLayout.setEnableLoadMore(bean.getList().size() >= 20);

        // The adapter is given only this response's rows, while the visibility below is decided
        // from the merged list.
        adapter.setData(bean.getList());

        // The list and the empty view are toggled opposite each other from all rows loaded so far.
        rv_my_supply.setVisibility(BaseUtils.isEmptyList(mySupplyListB.getList()) ? View.GONE : View.VISIBLE);
        rl_empty_view.setVisibility(!BaseUtils.isEmptyList(mySupplyListB.getList()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's id picks the target screen; the row data comes from all rows loaded
        // so far.
        int id = view.getId();
        if (id == R.id.tv_private_letter) {
            ControllerFactory.getAppController().goToSingleChatActivity(mySupplyListB.getList().get(position).getHxUid());
        } else if (id == R.id.tv_view_contract) {
            ControllerFactory.getAppController().goToFileDetailsAcrivity(mySupplyListB.getList().get(position).getPdfHref());
        } else if (id == R.id.tv_pound_order_details) {
            ControllerFactory.getAppController().goToPoundOrderDetail(1, String.valueOf(mySupplyListB.getList().get(position).getId()));
        } else if (id == R.id.tv_re_edit) {
            // 4097 is the request code that onActivityResult watches for, so returning from
            // re-editing a contract can trigger a reload.
            ControllerFactory.getAppController().goToContractDetails(String.valueOf(mySupplyListB.getList().get(position).getSigningId()), "1", 4097);
        } else if (id == R.id.tv_sign_up) {
            // The signing link is opened with ACTION_VIEW, and the system picks an app that can
            // handle the URI.
            Uri uri = Uri.parse(mySupplyListB.getList().get(position).getSignHref());//跳转网页链接
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only -1 (Activity.RESULT_OK) and 1001 go on; any other result code is ignored whatever
        // the request was.
        if (resultCode != -1 && resultCode != 1001) {
            return;
        }
        if (requestCode == 4097) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

}
