package com.obnolia.message.fragment;

import androidx.fragment.app.Fragment;

import com.obnolia.common.base.fragment.BaseFragment;

/**
 * A page of the Message tab (MessageFragment's pager, NoticeTabAdapter): it reloads on demand and
 * reports its unread count to the tab, which shows it as the page's badge.
 */
public abstract class BaseMessageFragment extends BaseFragment {

    /**
     * Reloads the page from its first page of data.
     */
    public abstract void refreshData();

    /**
     * Hands this page's unread count to the Message tab holding it.
     */
    protected void setUnreadCount(int count) {
        Fragment parent = getParentFragment();
        if (parent instanceof MessageFragment) {
            ((MessageFragment) parent).setUnreadCount(this, count);
        }
    }
}
