package com.obnolia.message.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.log.MLog;
import com.obnolia.message.ChatControllerImpl;
import com.obnolia.message.iview.IChatView;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;
import com.calrifen.product.plant.bean.UserSimpleB;

/**
 * Chat page requests, all through ChatControllerImpl: history pages between the current user and
 * the chat's other side (ChatControllerImpl.getSingleToHxId, which the page sets), the other
 * side's nickname and avatar, and reporting a sent message to the server. Sending itself goes
 * through IMUtils.
 */
public class ChatPresenter extends Presenter {
    private IChatView view;

    public ChatPresenter(IChatView view) {
        this.view = view;
    }

    @Override
    public IChatView getIView() {
        return view;
    }

    public void getNickNameAndAvatar(String otherHxId) {
        GetNickNameB getNickNameB = new GetNickNameB();
        getNickNameB.setHxUid(otherHxId);
        ChatControllerImpl.getInstance().getUserNickNameAndAvatar(getNickNameB, new SimpleCallBack<GetNickNameB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
                getIView().requestDataFinish();
            }

            @Override
            public void onSuccess(GetNickNameB nickNameB) {
                if (nickNameB == null) {
                    getIView().requestDataFinish();
                    return;
                }
                getIView().onGetNickNameAndAvatarSuccess(nickNameB);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * The newest page of the history.
     */
    public void getChatHistoryFirstPage() {
        getChatHistory(0);
    }

    /**
     * The page of messages older than firstMsgId, the oldest one shown.
     */
    public void getChatHistoryNextPage(long firstMsgId) {
        getChatHistory(firstMsgId);
    }

    private void getChatHistory(long pageId) {
        UserSimpleB user = ProductionControllerImp.getInstance().getCurrentUser();
        if (user == null) {
            getIView().requestDataFinish();
            return;
        }
        ChatControllerImpl chatController = ChatControllerImpl.getInstance();
        chatController.getMessageHistory(user.getHxUID(), chatController.getSingleToHxId(), pageId, null,
                new SimpleCallBack<ChatHistoryB>() {
                    @Override
                    public void onError(ApiException e) {
                        getIView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ChatHistoryB chatHistoryB) {
                        getIView().onGetMessageHistorySuccess(chatHistoryB);
                    }

                    @Override
                    public void finallyDo() {
                        getIView().requestDataFinish();
                    }
                });
    }

    /**
     * Reports a sent message (ReportB as JSON) so the server keeps it in the history. The page
     * already shows the message, so a failure is only logged.
     */
    public void messageReport(String instantMessageJson) {
        ChatControllerImpl.getInstance().messageReport(instantMessageJson, new SimpleCallBack<ChatHistoryB.ChatB>() {
            @Override
            public void onError(ApiException e) {
                MLog.i("消息上报失败:" + e.getMessage());
            }

            @Override
            public void onSuccess(ChatHistoryB.ChatB chatB) {
                MLog.i("消息上报成功");
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
