/*
 * Chat client that turns chat actions into HTTP requests through the inherited postHttp, getHttp
 * and putHttp builders and passes the results to the callers' callbacks. One instance is created
 * lazily and shared. It also holds the peer id of the current one-to-one chat, which getReportB
 * copies into each report. The current user is cached statically and refreshed on every
 * getInstance call, so getInstance must run before getReportB for the sender id to be set.
 */
package com.obnolia.message;

import com.google.gson.Gson;
import com.zhouyou.http.api.HttpDefine;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;
import com.calrifen.product.plant.bean.MessageListB;
import com.calrifen.product.plant.bean.ReportB;
import com.calrifen.product.plant.bean.UserSimpleB;

public class ChatControllerImpl extends ProductionControllerImp implements IChatController {
    private static ChatControllerImpl chatController;
    /**
     * This static field is shared by all callers and overwritten on each getInstance call, so it
     * holds the user current at the latest call.
     */
    private static UserSimpleB globalUser;
    private String singleToHxId;
    public void setSingleToHxId(String singleToHxId) {
        this.singleToHxId = singleToHxId;
    }
    public String getSingleToHxId() {
        return singleToHxId;
    }
    /**
     * Resets to an empty string, not null, so a report built after leaving a chat carries "" as
     * the recipient.
     */
    public void destroySingleToHxId(){
        this.singleToHxId = "";
    }
    public static ChatControllerImpl getInstance() {
        // Checked again inside the lock so that two threads racing on first use build only one
        // instance.
        if (BaseUtils.isEmptyObj(chatController)) {
            synchronized (ChatControllerImpl.class) {
                if (BaseUtils.isEmptyObj(chatController))
                    chatController = new ChatControllerImpl();
            }
        }
        // Runs on every call, not only the first, so the cached sender follows the currently
        // signed-in user.
        globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        return chatController;
    }

    /**
     * Example: a "voice" message with content "x" and voice_duration 12 keeps type "voice", but
     * its content becomes the Gson JSON of a VoiceB holding "x" and "12". An "img" message keeps
     * its raw content, and any other type is reported as "text".
     */
    public ReportB getReportB(ChatHistoryB.ChatB message) {

        ReportB reportB = new ReportB();
        reportB.setContent(message.getContent());
        reportB.setFromHxId(globalUser.getHxUID());
        reportB.setToHxId(singleToHxId);
        switch (message.getMessageType()) {
            case "voice":
                reportB.setMessageType("voice");
                ReportB.VoiceB voiceB = new ReportB.VoiceB();
                voiceB.setVoice(message.getContent());
                voiceB.setDuration(String.valueOf(message.getVoice_duration()));

                reportB.setContent(new Gson().toJson(voiceB));
                break;
            case "img":
                reportB.setMessageType("img");
                break;
            default:
                reportB.setMessageType("text");
        }

        return reportB;
    }

    @Override
    public void onMsgExitChat(String otherHxId) {
        // Fire-and-forget: all three callback methods are empty, so neither the result nor an
        // error reaches anyone.
        postHttp(HttpDefine.API_MSG_EXITCHAT)
                .params("otherHxId", otherHxId)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void finallyDo() {

                    }
                });
    }

    @Override
    public void deleteMessage(String otherHxId, SimpleCallBack<String> calback) {
        // The id argument is sent as the messageID parameter, matching the interface's parameter
        // name.
        postHttp(HttpDefine.API_DELETE_MESSAGE)
                .params("messageID", otherHxId)
                .execute(calback);
    }

    @Override
    public void getUserNickNameAndAvatar(GetNickNameB getNickNameB, SimpleCallBack<GetNickNameB> calback) {
        getHttp(HttpDefine.API_GET_NICK_NAME_AND_AVATAR)
                .params("hxUid", getNickNameB.getHxUid())
                .execute(calback);
    }

    @Override
    public void messageReport(String messageB, SimpleCallBack<ChatHistoryB.ChatB> calback) {
        putHttp(HttpDefine.API_MESSAGE_REPORT)
                .params("instantMessageJson", messageB)
                .execute(calback);
    }

    @Override
    public void getMessageHistory(String myHxIDStr, String otherHxIDStr, long pageId, ChatHistoryB lastChatHistoryB, SimpleCallBack<ChatHistoryB> callback) {
        // Page size is fixed at 10. A pageId of 0 or below sends no pageId, which leaves the
        // choice of page to the server.
        PostRequest postRequest = postHttp(HttpDefine.API_CHAT_HISTORY);
        postRequest.params("fromHxID", myHxIDStr);
        postRequest.params("toHxID", otherHxIDStr);
        postRequest.params("pageSize", String.valueOf(10));
        if (pageId > 0) {
            postRequest.params("pageId", String.valueOf(pageId));
        }

        postRequest.execute(callback);

    }

    @Override
    public void getMessageList(MessageListB lastData, String s, SimpleCallBack<MessageListB> scb) {
        GetRequest postRequest = getHttp(HttpDefine.API_MESSAGE_LIST);
        int pageNum = 1;
        // Paging follows the previous result: if lastData reports page_num 3, page 4 is requested;
        // with no previous data, page 1. A null or empty search string sends no content filter.
        if (!BaseUtils.isEmptyObj(lastData)) {
            pageNum = lastData.getPage_num() + 1;
        }
        if (!BaseUtils.isEmptyStr(s)) {
            postRequest.params("content", s);
        }
        postRequest.params("pageNum", String.valueOf(pageNum));
        postRequest.params("pageSize", String.valueOf(20));

        postRequest.execute(scb);
    }

}
