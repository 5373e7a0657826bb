/*
 * Chat operations against the server, each delivering its result asynchronously through a
 * SimpleCallBack except onMsgExitChat, which takes none. The paged queries take the previous page
 * object or a page id to locate the next page.
 */
package com.obnolia.message;

import com.zhouyou.http.callback.SimpleCallBack;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;
import com.calrifen.product.plant.bean.MessageListB;

public interface IChatController {
    void onMsgExitChat(String otherHxId);
    void deleteMessage(String messageID, SimpleCallBack<String> simpleCallBack);
    void getUserNickNameAndAvatar(GetNickNameB getNickNameB, SimpleCallBack<GetNickNameB> simpleCallBack);
    void messageReport(String instantMessageJson, SimpleCallBack<ChatHistoryB.ChatB> simpleCallBack);
    void getMessageHistory(String myHxIDStr, String otherHxIDStr, long pageId, ChatHistoryB lastDataB, SimpleCallBack<ChatHistoryB> simpleCallBack);
    void getMessageList(MessageListB lastDataB, String searchKeyword, SimpleCallBack<MessageListB> simpleCallBack);
}
