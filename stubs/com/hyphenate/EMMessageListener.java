/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Receives incoming messages. Nothing is ever delivered in this build, so it is never called. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
