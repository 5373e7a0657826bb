/*
 * Shows a paged list of purchase records for one type, which is passed in when the fragment is
 * created. Pull-to-refresh hands that type to the presenter and loads page one, and load-more asks
 * for the next page. The presenter answers through onGetPurchaseListSuccess, which merges pages
 * into myPurchaseListB and feeds the adapter. Taps on a row's buttons are routed by view id to
 * chat, contract file, order detail, re-edit or an external sign link, and a successful re-edit
 * reloads the list.
 */
package com.calrifen.mine.fragment;

import android.app.Activity;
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
import com.calrifen.mine.adapter.MyPurchaseAdapter;
import com.calrifen.mine.iview.IMyPurchaseListView;
import com.calrifen.mine.presenter.MyPurchaseListPresenter;
import com.calrifen.product.plant.bean.MyPurchaseListB;

public class MyPurchaserListFragment extends BaseFragment implements IMyPurchaseListView, OnItemClickListener {

    /**
     * Read from the "param" argument and sent to the presenter on every refresh.
     */
    private int type;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_my_purchase;
    private View rl_empty_view;
    private MyPurchaseAdapter adapter;
    private MyPurchaseListPresenter presenter;
    /**
     * All rows loaded so far; onItemClick indexes into it by adapter position.
     */
    private MyPurchaseListB myPurchaseListB;

    @Override
    public MyPurchaseListPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new MyPurchaseListPresenter(this);
        }
        return presenter;
    }

    public static MyPurchaserListFragment newInstance(int index) {
        MyPurchaserListFragment fm = new MyPurchaserListFragment();
        Bundle bundle = new Bundle();
        // Stored under the "param" key that initBundle reads.
        bundle.putInt("param", index);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_purchase;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("param");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (!BaseUtils.isAttachedFragment(this, false)) {
            return;
        }
        // autoRefresh fires onRefresh, so the first load takes the same path as a pull-to-refresh.
        if (!BaseUtils.isEmptyObj(refreshLayout)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        rv_my_purchase = (RecyclerView) findViewById(R.id.rv_my_purchase);
        rl_empty_view = findViewById(R.id.rl_empty_view);
        rv_my_purchase.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_my_purchase.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyPurchaseAdapter(this);
        rv_my_purchase.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The type is set before page one is requested, so every refresh asks for the same
                // type.
                getPresenter().setSelectState(type);
                getPresenter().getFirstPage();
            }
        });
    }

    @Override
    public void onGetPurchaseListSuccess(MyPurchaseListB myPurchaseListB) {
        if (!BaseUtils.isEmptyObj(refreshLayout)) {
            // Both indicators are stopped before the early return, so they also stop after an
            // empty response or a closed activity.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(myPurchaseListB)){
            return;
        }
        // Page 1 means a refresh, so the old rows are cleared first.
        if (myPurchaseListB.getPageNum()==1){
            adapter.cleanData();
        }
        // Kept so onItemClick can look up entries by position in all rows loaded so far.
        if (myPurchaseListB.getPageNum()==1 || this.myPurchaseListB == null){
            this.myPurchaseListB = myPurchaseListB;
        } else {
            this.myPurchaseListB.getList().addAll(myPurchaseListB.getList());
        }
        // A response with fewer than 20 entries is taken as the last page, and load-more is turned
        // off; a full page turns it back on.
        refreshLayout.setEnableLoadMore(myPurchaseListB.getList().size()>=20);
        // Only the rows from this response are passed to the adapter.
        adapter.setData(myPurchaseListB.getList());
        // Empty-state visibility follows all rows loaded so far.
        rv_my_purchase.setVisibility(BaseUtils.isEmptyList(this.myPurchaseListB.getList())?View.GONE:View.VISIBLE);
        rl_empty_view.setVisibility(BaseUtils.isEmptyList(this.myPurchaseListB.getList())?View.VISIBLE:View.GONE);
    }

    @Override
    public void onItemClick(View v, int position) {
        int viewId = v.getId();
        if (viewId == R.id.tv_private_letter) {
            // The position must line up with myPurchaseListB's merged list, since each branch
            // reads that row's link or id.
            ControllerFactory.getAppController().goToSingleChatActivity(myPurchaseListB.getList().get(position).getHxUid());
        } else if (viewId == R.id.tv_view_contract) {
            ControllerFactory.getAppController().goToFileDetailsAcrivity(myPurchaseListB.getList().get(position).getPdfHref());
        } else if (viewId == R.id.tv_pound_order_details) {
            ControllerFactory.getAppController().goToPoundOrderDetail(0,String.valueOf(myPurchaseListB.getList().get(position).getId()));
        } else if (viewId == R.id.tv_re_edit) {
            // Request code 4097 is the one onActivityResult waits for to reload the list.
            ControllerFactory.getAppController().goToAParty(myPurchaseListB.getList().get(position).getSigningId(),"1", true,4097);
        } else if (viewId == R.id.tv_sign_up) {
            // The sign link opens in whatever app handles ACTION_VIEW for that URI.
            Uri uri = Uri.parse(myPurchaseListB.getList().get(position).getSignHref());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from re-edit triggers a reload from page one.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

}
