/*
 * Lists business notices in the Message tab by filling in NoticeListFragment's hooks. requestPage
 * asks BusinessNoticePresenter for a page and keeps that page's number in requested. The
 * presenter's answer comes back through onNetNoticeListReponse into onNoticeList with that number.
 * Read state 2 counts as unread, the first page is cached through CylCacheUtils, and a
 * BusinessNoticeEvent with action 16 lowers the unread count by one while the fragment is
 * registered on EventBus, from initView until onDestroy.
 */
package com.obnolia.message.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.model.eventBus.BusinessNoticeEvent;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.adapter.BusinessNoticeAdapter;
import com.obnolia.message.presenter.BusinessNoticePresenter;
import com.obnolia.message.presenter.IBusinessNoticeView;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.NoticeBean;
import com.calrifen.product.plant.NoticeResponse;
import com.calrifen.product.utils.CylCacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Business notices of the logged-in user. A row is unread while the notice DB has no record of
 * it (read state 2), as BusinessNoticeAdapter draws it.
 */
public class BusinessNoticeFragment extends NoticeListFragment implements IBusinessNoticeView {
    private BusinessNoticePresenter presenter;
    /**
     * Page number of the request in flight. The presenter's answer carries no page number, so
     * onNetNoticeListReponse reads it here, and a newer request overwrites it.
     */
    private int requested = 1;

    @Override
    protected BusinessNoticePresenter getPresenter() {
        // Created the first time the field is empty, then reused for every request.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new BusinessNoticePresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<NoticeBean> notices) {
        return new BusinessNoticeAdapter(notices);
    }

    @Override
    protected void requestPage(int pageNum) {
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            // Business notices belong to a logged-in user.
            showNotices(new ArrayList<>(), true);
            requestDataFinish();
            return;
        }
        // Set before the request so the answer is matched to this page.
        requested = pageNum;
        getPresenter().getNetNoticeData(pageNum);
    }

    @Override
    public void onNetNoticeListReponse(List<NoticeBean> list) {
        // list is null when the request failed; onNoticeList then falls back to the cache, and
        // only for page 1.
        onNoticeList(requested, list);
    }

    @Override
    protected boolean isUnread(int readState) {
        // Only state 2 counts: for example, states 0 and 1 are not unread here, unlike
        // SystemNoticeFragment.
        return readState == 2;
    }

    @Override
    protected void cacheFirstPage(NoticeResponse response) {
        CylCacheUtils.cacheBusinessNoticeList(response);
    }

    @Override
    protected void readCache(CylCacheUtils.OnGetCacheObjListener<NoticeResponse> listener) {
        CylCacheUtils.getCacheBusinessNoticeList(listener);
    }

    /**
     * BusinessNoticeAdapter posts 16 when an unread row is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(BusinessNoticeEvent event) {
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
