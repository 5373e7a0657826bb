/*
 * Shows a paged list of purchases waiting for a quote, with pull-to-refresh and load-more. The
 * first time the fragment is visible, it reads its list type, registers with EventBus and starts a
 * refresh. Refresh and load-more both call the presenter's waitQuotationList, and the result is
 * merged into waitList, the list the adapter was built on. Events with certain codes, and an OK
 * result for one request code, trigger another refresh. Item taps open the candidate screen or the
 * order detail screen.
 */
package com.calrifen.mine.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.ToQuoteAdapter;
import com.calrifen.mine.iview.IToQuoteView;
import com.calrifen.mine.presenter.ToQuotePresenter;
import com.calrifen.product.plant.bean.WaitQuotationListB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待报价
 */
public class ToQuoteFragment extends BaseFragment implements OnItemClickListener, IToQuoteView {
    private SmartRefreshLayout srl_list;
    private RecyclerView xrv_quote;
    private View rl_prompt;
    /**
     * Starts at 1. A refresh resets it to 1, and each load-more requests the next page; it
     * advances only when that page arrives.
     */
    private int pageIndex = 1;
    private ToQuoteAdapter adapter;
    /**
     * The list handed to the adapter in initListener. onWaitQuotationListSuccess changes it and
     * then calls notifyDataSetChanged, so initView must create it before that.
     */
    private List<WaitQuotationListB.ListBean> waitList;
    private ToQuotePresenter presenter;
    /**
     * List type from the PARAM argument, sent with every page request; it stays 0 without
     * arguments.
     */
    private int type;

    @Override
    public ToQuotePresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new ToQuotePresenter(this);
        }
        return presenter;
    }

    /**
     * EventBus delivers every posted EventBusModel to both subscriber methods here, and each one
     * filters by its own code; this one reacts only to -6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventBusModel eventBusModel) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (eventBusModel.getCode() == -6) {
            setUserVisibleHint(true);
        }
    }

    public static ToQuoteFragment newInstance(int index) {
        ToQuoteFragment fragment = new ToQuoteFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Registration happens here, on first visibility, and onDestroy undoes it. initData must
        // run only once, because EventBus throws when the same subscriber registers twice.
        initData();
        srl_list.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_quote;
    }

    @Override
    protected void initView() {
        xrv_quote = (RecyclerView) findViewById(R.id.xrv_quote);
        srl_list = (SmartRefreshLayout) findViewById(R.id.srl_list);
        srl_list.setRefreshHeader(new ClassicsHeader(getActivity()));
        srl_list.setRefreshFooter(new ClassicsFooter(getActivity()));
        rl_prompt = findViewById(R.id.rl_prompt);
        waitList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        xrv_quote.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ToQuoteAdapter(getActivity(), this, waitList);
        xrv_quote.setAdapter(adapter);
        srl_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clears the no-more-data state that a short last page set, so load-more works
                // again after a refresh.
                srl_list.resetNoMoreData();
                getPresenter().waitQuotationList(type, pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A failed load-more leaves pageIndex as it was, so the next load-more asks for
                // the same page again.
                getPresenter().waitQuotationList(type, pageIndex + 1);
            }
        });
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
    }

    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("PARAM");
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefreshData(EventBusModel eventBusModel) {
        if (BaseUtils.isEmptyObj(eventBusModel)) {
            return;
        }
        if (eventBusModel.getCode() == 61166) {
            srl_list.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_quote_level) {
            // Both taps send the row's purchase id as a string, with request code 4097.
            ControllerFactory.getAppController().gotoCandidateList(String.valueOf(waitList.get(position).getPurchaseId()), 4097);
        } else if (id == R.id.ll_to_quote) {
            ControllerFactory.getAppController().gotoPurchaserOrderDetails(String.valueOf(waitList.get(position).getPurchaseId()), false, 4097);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            srl_list.autoRefresh();
        }
    }

    @Override
    public void onWaitQuotationListSuccess(WaitQuotationListB waitQuotationListB) {
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(waitQuotationListB)) {
            return;
        }
        // Example: a load-more answered with page 3 holding 4 rows appends them, sets pageIndex to
        // 3 and marks no more data, since fewer than 10 rows means the last page. A page-1 answer
        // first clears the old rows.
        if (waitQuotationListB.getPageNum() == 1) {
            waitList.clear();
        }
        pageIndex = waitQuotationListB.getPageNum();
        if (waitQuotationListB.getList().size() < 10) {
            srl_list.finishLoadMoreWithNoMoreData();
        }
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
        waitList.addAll(waitQuotationListB.getList());
        adapter.notifyDataSetChanged();
        // The empty check runs on the merged list, so an empty later page keeps the rows already
        // shown; only an empty first page shows the prompt.
        if (BaseUtils.isEmptyList(waitList)) {
            hideView(srl_list);
            showView(rl_prompt);
        } else {
            showView(srl_list);
            hideView(rl_prompt);
        }
    }
}
