/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends messages. Nothing leaves the device in this build: a sent message is stamped (sender =
 * the logged-in user, time = now, file bodies get their local file URI as remote URL), kept in
 * its conversation here, marked sent and reported through its status callback's onSuccess on the
 * SDK's worker thread. No message is ever received, so the message listeners are kept but never
 * called.
 */
public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<EMMessage>> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(final EMMessage message) {
        message.status = EMMessage.Status.INPROGRESS;
        client.runInBackground(() -> {
            String user = client.currentUser();
            message.from = user == null ? "" : user;
            message.msgTime = System.currentTimeMillis();
            if (message.getBody() instanceof EMFileMessageBody) {
                ((EMFileMessageBody) message.getBody()).markSent();
            }
            synchronized (conversations) {
                List<EMMessage> list = conversations.get(message.getTo());
                if (list == null) {
                    list = new ArrayList<>();
                    conversations.put(message.getTo(), list);
                }
                list.add(message);
            }
            message.status = EMMessage.Status.SUCCESS;
            if (message.statusCallback != null) {
                message.statusCallback.onSuccess();
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Drops the conversation with that user and the messages kept for it. */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (conversations) {
            return conversations.remove(username) != null;
        }
    }
}
