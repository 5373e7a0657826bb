package com.obnolia.message.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.ChatControllerImpl;
import com.obnolia.message.R;
import com.obnolia.message.adapter.ChatListAdapter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.MessageListB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chats page of the Message tab: the logged-in user's conversations (ChatControllerImpl
 * getMessageList, 20 a page), newest first; its unread count is the sum of the rows' counts.
 * A sent or received message (EventBusModel 17) reloads it.
 */
public class ChatListFragment extends BaseMessageFragment implements ChatListAdapter.OnClickOrDeleteMsglistener {

    private SmartRefreshLayout srlList;
    private TextView tvEmpty;
    private ChatListAdapter adapter;
    /** The last page loaded; null before the first one. */
    private MessageListB lastPage;
    private int unreadCount;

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
        tvEmpty.setText(R.string.txt_no_chat);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChatListAdapter((BaseActivity) getActivity(), this);
        rvList.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        srlList.setOnRefreshListener(refreshLayout -> refreshData());
        srlList.setOnLoadMoreListener(refreshLayout -> loadPage());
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
        lastPage = null;
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            // Chats belong to a logged-in user.
            adapter.clearData();
            adapter.notifyDataSetChanged();
            unreadCount = 0;
            showList();
            requestDataFinish();
            return;
        }
        loadPage();
    }

    private void loadPage() {
        ChatControllerImpl.getInstance().getMessageList(lastPage, null, new SimpleCallBack<MessageListB>() {
            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(MessageListB messageListB) {
                if (root == null) {
                    return;
                }
                boolean firstPage = lastPage == null;
                if (firstPage) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
                if (messageListB != null) {
                    lastPage = messageListB;
                    adapter.setData(messageListB.getList());
                    int size = BaseUtils.getListSize(messageListB.getList());
                    srlList.setEnableLoadMore(size > 0 && size >= messageListB.getPage_size());
                }
                unreadCount = 0;
                for (MessageListB.ListBean chat : adapter.getChatList()) {
                    unreadCount += chat.getUnReadNum();
                }
                showList();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    private void showList() {
        if (BaseUtils.isEmptyList(adapter.getChatList())) {
            showView(tvEmpty);
        } else {
            hideView(tvEmpty);
        }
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

    @Override
    public void onDelete(int deleteUnRead) {
        unreadCount -= deleteUnRead;
        setUnreadCount(unreadCount);
    }

    @Override
    public void onDelelteNoMsg() {
        showView(tvEmpty);
    }

    @Override
    public void onClick(int clickup) {
        unreadCount -= clickup;
        setUnreadCount(unreadCount);
    }

    /**
     * A chat message was sent or received (17).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(EventBusModel model) {
        if (model != null && model.getCode() == 17) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
