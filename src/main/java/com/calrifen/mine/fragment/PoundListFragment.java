/*
 * Shows the weighing-record rows of one pound order, read-only. newInstance stores the order type
 * and id in the arguments, and initView builds a pull-to-refresh list and reads them back. The
 * first time the fragment becomes visible it triggers a refresh, whose handler picks the purchase
 * or supply request on the presenter by type. The presenter answers through the two success
 * callbacks, which stop the spinner and fill the adapter. Purchase rows are first copied into the
 * supply row type, so one adapter renders both.
 */
package com.calrifen.mine.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.PoundAdapter;
import com.calrifen.mine.iview.IPoundListView;
import com.calrifen.mine.presenter.PoundListPresenter;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

import java.util.ArrayList;
import java.util.List;

/**
 * 过磅列表详情
 */
public class PoundListFragment extends BaseFragment implements IPoundListView {
    private RecyclerView rv_record;
    private SmartRefreshLayout srl_list;
    private PoundAdapter adapter;
    /**
     * 0 selects the purchase requests and callbacks; any other value selects supply.
     */
    private int type;
    private String poundDetailId;
    private PoundListPresenter presenter;

    /**
     * Lazily builds the presenter on the first call and keeps it in the field that the refresh
     * listener calls directly.
     */
    @Override
    public PoundListPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new PoundListPresenter(this);
        }
        return presenter;
    }

    /**
     * The bundle keys must match the ones read in initData; without a bundle, type stays 0, which
     * is the purchase path.
     */
    public static PoundListFragment newInstance(int type, String id) {
        PoundListFragment fragment = new PoundListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pound_order_type", type);
        bundle.putString("pound_order_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pound_list;
    }

    @Override
    protected void initView() {
        rv_record = (RecyclerView) findViewById(R.id.rv_record);
        srl_list = (SmartRefreshLayout) findViewById(R.id.srl_list);
        srl_list.setRefreshHeader(new ClassicsHeader(getContext()));
        // Load-more is switched off, so this screen shows only what a refresh returns.
        srl_list.setEnableLoadMore(false);
        rv_record.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PoundAdapter(false);
        rv_record.setAdapter(adapter);
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (!BaseUtils.isEmptyObj(arguments)) {
            type = arguments.getInt("pound_order_type");
            poundDetailId = arguments.getString("pound_order_id");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Skips the refresh when the fragment isn't attached, because autoRefresh leads to
        // presenter calls and later view updates.
        if (!BaseUtils.isAttachedFragment(this,false)) {
            return;
        }
        // autoRefresh runs the refresh animation and calls onRefresh in initListener, which sends
        // the first request.
        srl_list.autoRefresh();
    }

    @Override
    protected void initListener() {
        srl_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type==0) {
                    presenter.getPurchaseNextPage();
                } else {
                    presenter.getSupplyNextPage();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Purchase orders are fetched with purchase type 1 and supply orders with 2; the
                // upload fragment uses the reverse pairing. Both branches set the order id through
                // setPurchaseId.
                if (type==0) {
                    presenter.setPurchaseId(poundDetailId);
                    presenter.setPurchaseType(1);
                    presenter.getPurchaseFirstPage();
                } else {
                    presenter.setPurchaseId(poundDetailId);
                    presenter.setPurchaseType(2);
                    presenter.getSupplyFirstPage();
                }
            }
        });
    }

    @Override
    public void onGetSupplyPoundListSuccess(SupplyPoundB supplyPoundB) {
        // A late response after the activity is gone is dropped before the refresh animation is
        // finished. A null body is dropped after it.
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
        if (BaseUtils.isEmptyObj(supplyPoundB)) {
            return;
        }
        if (BaseUtils.isEmptyList(supplyPoundB.getList())) {
            hideView(rv_record);
            return;
        }
        showView(rv_record);
        // Page 1 clears the old rows before setData; rows from later pages go to setData without a
        // clear.
        if (supplyPoundB.getPageNum()==1) {
            adapter.clearData();
        }
        adapter.setData(supplyPoundB.getList());
    }

    @Override
    public void onGetPurchasePoundListSuccess(PurchasePoundB purchasePoundB) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
        if (BaseUtils.isEmptyObj(purchasePoundB)) {
            return;
        }
        if (BaseUtils.isEmptyList(purchasePoundB.getList())) {
            hideView(rv_record);
            return;
        }
        showView(rv_record);
        if (purchasePoundB.getPageNum()==1) {
            adapter.clearData();
        }
        List<SupplyPoundB.ListBean> listBeans = convertData(purchasePoundB.getList());
        adapter.setData(listBeans);
    }

    /**
     * Copies only the image URLs and upload date of each purchase row into a new supply row,
     * keeping their order; other fields are left unset. It returns null for an empty list, but the
     * caller only reaches it with a non-empty one.
     */
    private List<SupplyPoundB.ListBean> convertData(List<PurchasePoundB.ListBean> list) {
        if (BaseUtils.isEmptyList(list)) {
            return null;
        }
        List<SupplyPoundB.ListBean> listBeans = new ArrayList<>();
        for (PurchasePoundB.ListBean bean : list) {
            SupplyPoundB.ListBean listBean = new SupplyPoundB.ListBean();
            listBean.setImageUrls(bean.getImageUrls());
            listBean.setUploadDate(bean.getUploadDate());
            listBeans.add(listBean);
        }
        return listBeans;
    }
}
