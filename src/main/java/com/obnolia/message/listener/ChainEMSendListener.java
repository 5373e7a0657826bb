package com.obnolia.message.listener;

import com.hyphenate.EMCallBack;
import com.obnolia.common.log.MLog;
import com.calrifen.product.plant.bean.ChatHistoryB;

/**
 * Outcome of sending one chat message through IMUtils. IMUtils calls onSuccess(ChatB) with the
 * sent message (image URLs filled in) and onError on the UI thread; as an EMCallBack it can also
 * be handed to the IM SDK as a message status callback.
 */
public abstract class ChainEMSendListener implements EMCallBack {

    /**
     * The message reached the IM server.
     */
    public abstract void onSuccess(ChatHistoryB.ChatB chatB);

    @Override
    public void onSuccess() {
        MLog.i("IM message sent");
    }

    @Override
    public void onError(int code, String error) {
        MLog.i("IM message failed: code " + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
