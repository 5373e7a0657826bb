package com.obnolia.message.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;

/**
 * Chat page: a page of the chat history, and the other side's nickname and avatar.
 */
public interface IChatView extends IView {

    void onGetMessageHistorySuccess(ChatHistoryB chatHistoryB);

    void onGetNickNameAndAvatarSuccess(GetNickNameB obj);
}
