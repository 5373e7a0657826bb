/*
 * Wraps the Hyphenate chat client for set-up, login, logout, listener registration and sending
 * chat messages. init must run before any other call, and because it turns auto login off, the
 * caller logs in through loginAccount each session. sendMessage picks a text, image or voice
 * message from the message type string and builds it for the target Hyphenate id. It marks the
 * message as a group chat when the group type is 5, attaches the whole message object as JSON and
 * sends it. The SDK's status callbacks are moved to the activity's UI thread before the caller's
 * listener is told.
 */
package com.obnolia.message.utils;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.listener.ChainEMLoginListener;
import com.obnolia.message.listener.ChainEMSendListener;
import com.calrifen.product.plant.bean.ChatHistoryB;

/**
 * 环信聊天工具类
 */

public class IMUtils {

    /**
     * 初始化IM SDK
     * 其中包括要进行APPLYKEY的设置
     */
    public static void init(Context context, String appKey) {

        EMOptions options = new EMOptions();
        options.setAppKey(appKey);
        //不自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        //是否自动将消息附件上传到环信服务器
        options.setAutoTransferMessageAttachments(true);
        //是否自动下载附件类消息的缩略图等
        options.setAutoDownloadThumbnail(true);
        //设置SDK是否要自动登录
        options.setAutoLogin(false);
        EMClient.getInstance().init(context, options);
        EMClient.getInstance().setDebugMode(AppConfig.IS_DEBUG);
    }

    /**
     * 登录环信账户
     **/
    public static void loginAccount(String userName, String password, ChainEMLoginListener callBack) {
        // The listener is handed to the SDK as its callback directly, with no switch to the UI
        // thread as the send methods do.
        EMClient.getInstance().login(userName, password, callBack);
    }


    /*设置消息接收监听*/
    public static void setMessageReceiveListener(EMMessageListener emMessageListener) {
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
    }

    /*去除消息接收监听*/
    public static void removeMessageReceiveListener(EMMessageListener emMessageListener) {
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }

    public static void logout() {
        // Any exception from logout is swallowed, so callers never see a failure here.
        try {
            EMClient.getInstance().logout(true);
        } catch (Exception e) {

        }
    }

    /*设置消息连接监听 监听连接断开等状态*/
    public static void setConnectionListener(EMConnectionListener emConnectionListener) {
        // A null listener is ignored rather than passed to the client.
        if (!BaseUtils.isEmptyObj(emConnectionListener)) {
            EMClient.getInstance().addConnectionListener(emConnectionListener);
        }
    }

    /*去除消息连接监听*/
    public static void removeConnectionListener(EMConnectionListener emConnectionListener) {
        if (!BaseUtils.isEmptyObj(emConnectionListener)) {
            EMClient.getInstance().removeConnectionListener(emConnectionListener);
        }
    }


    /**
     * 发送消息
     *
     * @param activity  当前的 activity
     * @param messageB  消息内容
     * @param sendLisen 监听
     */
    public static void sendMessage(BaseActivity activity, final ChatHistoryB.ChatB messageB, ChainEMSendListener sendLisen) {
        
        // Only the exact strings "img" and "voice" choose the image and voice paths; any other
        // type is sent as text. A null type throws NullPointerException here, as a switch on a
        // null String does.
        switch (messageB.getMessageType()) {
            case "img":
                sendPicMessage(activity, messageB, sendLisen);
                break;
            case "voice":
                sendVoiceMessage(activity, messageB, sendLisen);
                break;
            default:
                sendTextMessage(activity, messageB, sendLisen);
                break;
        }
    }

    private static void sendTextMessage(BaseActivity activity, final ChatHistoryB.ChatB messageB, ChainEMSendListener sendLisen) {

        // If the activity is already destroyed, nothing is sent and the listener is never called.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(messageB.getContent(), messageB.getToHxId());
        // Group type 5 selects a group chat; any other value keeps the default single chat.
        if (messageB.getGroupType() == 5) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The whole message object rides along as JSON under this attribute, in addition to the
        // text body.
        message.setAttribute("SEND_MSG_JSON_DATA", BaseUtils.getGsonString(messageB));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Results are posted to the activity's UI thread, so the listener may update views
                // directly.
                activity.runOnUiThread(() -> {
                    sendLisen.onSuccess(messageB);
                });
            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    if (MLog.debug) {
                        // In debug builds the error code and text are also shown as a toast.
                        activity.showToast("code" + i + "error" + s);
                    }
                    sendLisen.onError(i, s);
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static void sendPicMessage(BaseActivity activity, final ChatHistoryB.ChatB messageB, ChainEMSendListener sendLisen) {

        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }

        // The content is used as the local image path, and false asks the SDK not to send the
        // original image.
        EMMessage message = EMMessage.createImageSendMessage(messageB.getContent(), false, messageB.getToHxId());
        if (messageB.getGroupType() == 5) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    // On success the body holds the URL of the uploaded image, which fills both
                    // the remote URL and the thumbnail URL of messageB before the listener gets
                    // it.
                    EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                    messageB.setRemoteUrl(imageMessageBody.getRemoteUrl());
                    MLog.i("zsh", "setRemoteUrl:" + messageB.getRemoteUrl());
                    messageB.setThumbnailUrl(imageMessageBody.getRemoteUrl());
                    MLog.i("zsh", "setThumbnailUrl:" + messageB.getThumbnailUrl());
                    sendLisen.onSuccess(messageB);
                });
            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    if (MLog.debug) {
                        activity.showToast("code" + i + "error" + s);
                    }
                    sendLisen.onError(i, s);
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        // The JSON is taken here, before sending, so it holds messageB as it is now, without the
        // remote URLs that are filled in on success.
        message.setAttribute("SEND_MSG_JSON_DATA", BaseUtils.getGsonString(messageB));

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static void sendVoiceMessage(BaseActivity activity, final ChatHistoryB.ChatB messageB, ChainEMSendListener sendLisen) {

        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }

        // The voice path and duration come from messageB; its content field is not used for voice.
        EMMessage message = EMMessage.createVoiceSendMessage(messageB.getVoice_src(), messageB.getVoice_duration(), messageB.getToHxId());
        // If no message is created, the method returns without calling the listener.
        if (message == null)
            return;
        if (messageB.getGroupType() == 5) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    sendLisen.onSuccess(messageB);
                });
            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    if (MLog.debug) {
                        activity.showToast("code" + i + "error" + s);
                    }
                    sendLisen.onError(i, s);
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        message.setAttribute("SEND_MSG_JSON_DATA", BaseUtils.getGsonString(messageB));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static void deleteMessage(String toChatUsername) {
        //删除某个会话, 包括保存在本地的消息
        EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
    }

}
