package com.obnolia.message.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.R;
import com.calrifen.product.plant.NoticeBean;
import com.calrifen.product.plant.NoticeResponse;
import com.calrifen.product.utils.CylCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice page of the Message tab: pages of notices (getNotice sends 100 a page) under a
 * pull-to-refresh, the first page cached so a failed load shows the cached one, and the unread
 * count read from the local notice DB (DataBaseUtils.getNoticeReadState).
 */
public abstract class NoticeListFragment extends BaseMessageFragment {
    /** Page size of getNotice: a shorter page is the last one. */
    protected static final int NOTICE_PAGE_SIZE = 100;

    protected SmartRefreshLayout srlList;
    private TextView tvEmpty;
    protected final List<NoticeBean> notices = new ArrayList<>();
    protected RecyclerView.Adapter<?> adapter;
    protected int pageNum = 1;
    private int unreadCount;

    /** The page's adapter over notices. */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<NoticeBean> notices);

    /** Requests page pageNum; the answer comes back through onNoticeList. */
    protected abstract void requestPage(int pageNum);

    /** Whether the row shows the notice as unread (its read state from the notice DB). */
    protected abstract boolean isUnread(int readState);

    protected abstract void cacheFirstPage(NoticeResponse response);

    protected abstract void readCache(CylCacheUtils.OnGetCacheObjListener<NoticeResponse> listener);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView() {
        srlList = findViewById(R.id.srl_list);
        // Load-more opens once a full page has come.
        srlList.setEnableLoadMore(false);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.txt_no_notice);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter(notices);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        srlList.setOnRefreshListener(refreshLayout -> refreshData());
        srlList.setOnLoadMoreListener(refreshLayout -> requestPage(pageNum + 1));
    }

    @Override
    protected void getData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        if (root == null) {
            return;
        }
        requestPage(1);
    }

    /**
     * One answer for page requested: null when the request failed.
     */
    protected void onNoticeList(int requested, List<NoticeBean> list) {
        if (root == null) {
            return;
        }
        if (list == null) {
            if (requested == 1) {
                readCache(response -> {
                    if (response != null && response.getList() != null && root != null) {
                        showNotices(response.getList(), true);
                    }
                });
            }
            return;
        }
        pageNum = requested;
        if (requested == 1) {
            cacheFirstPage(new NoticeResponse(new ArrayList<>(list)));
        }
        showNotices(list, requested == 1);
        srlList.setEnableLoadMore(list.size() >= NOTICE_PAGE_SIZE);
    }

    protected void showNotices(List<NoticeBean> list, boolean replace) {
        if (replace) {
            notices.clear();
        }
        notices.addAll(list);
        // A row shows its time only where it differs from the row above.
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).setNeedShowTime(i == 0 || !BaseUtils.isEquals(notices.get(i).getTime(), notices.get(i - 1).getTime()));
        }
        adapter.notifyDataSetChanged();
        if (notices.isEmpty()) {
            showView(tvEmpty);
        } else {
            hideView(tvEmpty);
        }
        unreadCount = 0;
        for (NoticeBean notice : notices) {
            if (isUnread(DataBaseUtils.getInstance().getNoticeReadState(notice.getId()))) {
                unreadCount++;
            }
        }
        setUnreadCount(unreadCount);
    }

    /**
     * A row was opened for the first time: one unread less.
     */
    protected void onNoticeRead() {
        unreadCount--;
        setUnreadCount(unreadCount);
    }

    /**
     * The refresh header shows the load, so no loading dialog.
     */
    @Override
    public void startRequestData() {
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (srlList != null) {
            srlList.finishRefresh();
            srlList.finishLoadMore();
        }
    }
}
