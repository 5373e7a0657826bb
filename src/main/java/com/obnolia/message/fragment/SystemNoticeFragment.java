/*
 * Lists system notices through NoticeListFragment's hooks, from one of two sources. A logged-in
 * user gets pages from SystemNoticePresenter.getNetNoticeData; without a login,
 * getUnLoginNoticeList returns a single list, which is treated as page 1 with load-more turned
 * off. The number of the latest request is kept in requested so a paged answer can be matched to
 * it. Any read state except 1 counts as unread, the first page is cached as CylCacheUtils' notice
 * list, and a SystemNoticeEvent with action 16 lowers the unread count while the fragment is
 * registered.
 */
package com.obnolia.message.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.model.eventBus.SystemNoticeEvent;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.adapter.SystemNoticeAdapter;
import com.obnolia.message.presenter.ISystemNoticeView;
import com.obnolia.message.presenter.SystemNoticePresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.NoticeBean;
import com.calrifen.product.plant.NoticeResponse;
import com.calrifen.product.utils.CylCacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * System notices: the user's pages when logged in, otherwise the one list shown before login. A
 * row is unread unless the notice DB marks it read (state 1), as SystemNoticeAdapter draws it.
 */
public class SystemNoticeFragment extends NoticeListFragment implements ISystemNoticeView {
    private SystemNoticePresenter presenter;
    private int requested = 1;

    @Override
    protected SystemNoticePresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new SystemNoticePresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<NoticeBean> notices) {
        return new SystemNoticeAdapter(getContext(), notices);
    }

    @Override
    protected void requestPage(int pageNum) {
        // Set before either branch; the answer to the request made before login ignores it and
        // always reports page 1.
        requested = pageNum;
        // Login is checked on each request, so a login change between a refresh and a load-more
        // switches the source.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            getPresenter().getNetNoticeData(pageNum);
        } else {
            getPresenter().getUnLoginNoticeList();
        }
    }

    @Override
    public void onNetNoticeListReponse(List<NoticeBean> list) {
        onNoticeList(requested, list);
    }

    @Override
    public void onUnLoginNoticeListResponse(List<NoticeBean> list) {
        // Page 1 makes onNoticeList replace the rows and cache the list as the first page. This
        // call must come before load-more is turned off, because onNoticeList turns load-more on
        // when 100 or more rows arrive. On a null list it returns early after reading the cache.
        onNoticeList(1, list);
        // The list before login comes whole, in one answer.
        srlList.setEnableLoadMore(false);
    }

    @Override
    protected boolean isUnread(int readState) {
        // Any state but 1 counts: for example, 100 rows with 3 of them in state 1 give a badge of
        // 97.
        return readState != 1;
    }

    @Override
    protected void cacheFirstPage(NoticeResponse response) {
        CylCacheUtils.cacheNoticeList(response);
    }

    @Override
    protected void readCache(CylCacheUtils.OnGetCacheObjListener<NoticeResponse> listener) {
        CylCacheUtils.getCacheNoticeList(listener);
    }

    /**
     * SystemNoticeAdapter posts 16 when an unread row is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(SystemNoticeEvent event) {
        // Null events and other actions are ignored; each action 16 lowers the count by one.
        if (event != null && event.getAction() == 16) {
            onNoticeRead();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
