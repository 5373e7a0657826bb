package com.obnolia.message.fragment;

import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.eventBus.RefreshNoticeListModel;
import com.obnolia.message.R;
import com.obnolia.message.adapter.NoticeNavigatorAdapter;
import com.obnolia.message.adapter.NoticeTabAdapter;
import com.calrifen.product.plant.NoticeNavigatorBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The Message tab: chats, business notices and system notices, one pager page each under a
 * navigator whose badges show each page's unread count. The total goes to the main page's tab
 * icon as EventBusModel 22 (something unread) or 21 (nothing unread).
 */
public class MessageFragment extends BaseFragment {
    /** Notice type of system notices (getNotice). */
    public static final int NOTICE_TYPE_SYSTEM = 1;
    /** Notice type of business notices (getNotice). */
    public static final int NOTICE_TYPE_BUSINESS = 2;

    private ViewPager vpNotice;
    private MagicIndicator miNotice;
    private final List<BaseMessageFragment> fragments = new ArrayList<>();
    private final List<NoticeNavigatorBean> navigatorData = new ArrayList<>();
    private NoticeNavigatorAdapter navigatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        setTitle(R.string.txt_message);
        vpNotice = findViewById(R.id.vp_notice);
        miNotice = findViewById(R.id.mi_notice);

        fragments.add(new ChatListFragment());
        fragments.add(new BusinessNoticeFragment());
        fragments.add(new SystemNoticeFragment());
        navigatorData.add(new NoticeNavigatorBean(getString(R.string.txt_chat_list), 0));
        navigatorData.add(new NoticeNavigatorBean(getString(R.string.txt_business_notice), 0));
        navigatorData.add(new NoticeNavigatorBean(getString(R.string.txt_system_notice), 0));

        vpNotice.setAdapter(new NoticeTabAdapter(getChildFragmentManager(), fragments));
        // Every page stays loaded, so each keeps its badge count current.
        vpNotice.setOffscreenPageLimit(fragments.size());

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigatorAdapter = new NoticeNavigatorAdapter(navigatorData, position -> vpNotice.setCurrentItem(position));
        navigator.setAdapter(navigatorAdapter);
        miNotice.setNavigator(navigator);
        ViewPagerHelper.bind(miNotice, vpNotice);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Shows page's unread count on its navigator badge and the total on the main tab.
     */
    void setUnreadCount(BaseMessageFragment page, int count) {
        int index = fragments.indexOf(page);
        if (index < 0 || navigatorData.get(index).getCount() == count) {
            return;
        }
        navigatorData.get(index).setCount(Math.max(count, 0));
        navigatorAdapter.notifyDataSetChanged();
        int total = 0;
        for (NoticeNavigatorBean bean : navigatorData) {
            total += bean.getCount();
        }
        EventBus.getDefault().post(new EventBusModel(total > 0 ? 22 : 21));
    }

    private void refreshAll() {
        for (BaseMessageFragment fragment : fragments) {
            fragment.refreshData();
        }
    }

    /**
     * A pushed notice: both notice lists reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeList(RefreshNoticeListModel model) {
        fragments.get(1).refreshData();
        fragments.get(2).refreshData();
    }

    /**
     * Login, register or user change (8, 1023) and logout (-1000): every page reloads for the
     * new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(EventBusModel model) {
        if (model == null) {
            return;
        }
        if (model.getCode() == 8 || model.getCode() == 1023 || model.getCode() == -1000) {
            refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
