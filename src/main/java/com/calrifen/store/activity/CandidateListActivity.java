/*
 * Shows a paged list of alternatives for one purchase id, with pull-to-refresh and load-more.
 * initFormData hands the id to the presenter, and a pull calls getFirstPage or getNextPage.
 * onGetAlternativeListSuccess switches between the list and the empty view, clears the list on
 * page one, and turns load-more off once a page holds fewer than 20 items. A RESULT_OK result for
 * request 4097 is passed back to the caller and closes this screen.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.AlternativeB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.CandidateListAdapter;
import com.calrifen.store.iview.ICandidateListView;
import com.calrifen.store.presenter.CandidateListPresenter;

/**
 * 备选列表
 */
public class CandidateListActivity extends BaseActivity  implements ICandidateListView {
    private RecyclerView rv_candidate_list;
    /**
     * 刷新加载
     */
    private SmartRefreshLayout srl_list;
    private CandidateListPresenter presenter;
    private CandidateListAdapter adapter;
    private View rl_empty_view;

    @Override
    public CandidateListPresenter getPresenter() {
        if(BaseUtils.isEmptyObj(presenter)){
            presenter=new CandidateListPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_candidate_list;
    }

    @Override
    protected void initTop() {
        super.initTop();
        setTitle("备选列表");
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
    }

    @Override
    protected void initFormData() {
        CommonForm commonForm = (CommonForm) getParam();
        // A destroyed activity, a missing form or empty data skips setPurchaseId; a refresh still
        // calls the presenter.
        if (!BaseUtils.activityIsDestory(this) && !BaseUtils.isEmptyObj(commonForm) && !BaseUtils.isEmptyStr(commonForm.getData())) {
            getPresenter().setPurchaseId(commonForm.getData());
        }
    }

    @Override
    protected void getData() {
        super.getData();
        // autoRefresh fires onRefresh, which asks the presenter for the first page.
        srl_list.autoRefresh();
    }

    @Override
    protected void initView() {
        srl_list=findViewById(R.id.srl_list);
        srl_list.autoRefresh();
        srl_list.setRefreshHeader(new ClassicsHeader(this));
        srl_list.setRefreshFooter(new ClassicsFooter(this));
        rv_candidate_list=findViewById(R.id.rv_candidate_list);
        adapter=new CandidateListAdapter();
        rv_candidate_list.setLayoutManager(new LinearLayoutManager(this));
        rv_candidate_list.setAdapter(adapter);
        rl_empty_view=findViewById(R.id.rl_empty_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 4097 is forwarded: it sets RESULT_OK for this
        // screen's caller and closes the list.
        if (resultCode == RESULT_OK && requestCode == 4097) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initListener() {
        srl_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getNextPage();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getFirstPage();
            }
        });
    }

    @Override
    public void onGetAlternativeListSuccess(AlternativeB alternativeB) {
        // Stops both the refresh and load-more indicators before any early return, so neither
        // keeps spinning.
        if (!BaseUtils.isEmptyObj(srl_list)) {
            srl_list.finishRefresh();
            srl_list.finishLoadMore();
        }
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(alternativeB)) {
            return;
        }
        // An empty first page shows the empty view and hides the list.
        if (BaseUtils.isEmptyList(alternativeB.getList())) {
            if (alternativeB.getPageNum() == 1) {
                showView(rl_empty_view);
                hideView(rv_candidate_list);
            }
            // An empty later page returns here and leaves the items already shown untouched.
            return;
        }
        showView(rv_candidate_list);
        hideView(rl_empty_view);
        if(alternativeB.getPageNum()==1){
            // Page 1 clears old items and turns load-more back on, since an earlier short page may
            // have turned it off.
            adapter.cleanData();
            srl_list.setEnableLoadMore(true);
        }
        // A page with fewer than 20 items counts as the last: 13 items turns load-more off.
        // Exactly 20 keeps it on, and the next request may come back empty, which is handled
        // above.
        if(alternativeB.getList().size()<20){
            srl_list.setEnableLoadMore(false);
        }
        adapter.setData(alternativeB.getList());
    }
}
