/*
 * One-to-one chat screen built on the shared chat base. Messages are sent through IMUtils, and a
 * successful send goes back to sendSuccess; reports are sent to the presenter as ReportB JSON.
 * Loading starts with the other user's nickname and avatar; once they arrive they set the title
 * and adapter names, then the first history page is requested.
 */
package com.obnolia.message.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.ChatControllerImpl;
import com.obnolia.message.listener.ChainEMSendListener;
import com.obnolia.message.utils.IMUtils;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;
import com.calrifen.product.plant.bean.ReportB;

public class SingleChatActivity extends BaseChatActivity {
    @Override
    public void sendMessage(ChatHistoryB.ChatB messageB) {
        IMUtils.sendMessage(this, messageB, new ChainEMSendListener() {
            @Override
            public void onSuccess(ChatHistoryB.ChatB chatB) {
                sendSuccess(chatB);
            }
        });
    }

    @Override
    protected void reportMessage(ChatHistoryB.ChatB messageB) {
        // The controller turns the message into a ReportB, which is sent to the presenter as a
        // JSON string.
        ReportB textBean = ChatControllerImpl.getInstance().getReportB(messageB);
        getPresenter().messageReport(BaseUtils.getGsonString(textBean));
    }


    @Override
    public void onGetNickNameAndAvatarSuccess(GetNickNameB obj) {
        this.getNickNameB = obj;
        setTitle(getNickNameB.getNick_name());
        adapter.setName(getNickNameB.getNick_name(), getNickNameB.getUrl());

        getPresenter().getChatHistoryFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // While the first page is not yet loaded, refreshing restarts from the nickname request,
        // which also loads the first page; later refreshes ask for the page before the oldest
        // shown message id.
        if (isFirstPage) {
            getPresenter().getNickNameAndAvatar(form.getOtherUserHxId());
        } else {
            getPresenter().getChatHistoryNextPage(adapter.getFirstMsgId());
        }
    }


    @Override
    protected void onResume() {
        // The current single-chat target is set again on each resume, not only when data is first
        // loaded.
        chatController.setSingleToHxId(form.getOtherUserHxId());
        super.onResume();
    }

    @Override
    protected void getData() {
        chatController.setSingleToHxId(form.getOtherUserHxId());
        getPresenter().getNickNameAndAvatar(form.getOtherUserHxId());
    }


    @Override
    protected void onDestroy() {
        // Clears the single-chat target and reports leaving the chat with this user before the
        // base class cleans up.
        ChatControllerImpl.getInstance().destroySingleToHxId();
        ChatControllerImpl.getInstance().onMsgExitChat(form.getOtherUserHxId());
        super.onDestroy();
    }
}
