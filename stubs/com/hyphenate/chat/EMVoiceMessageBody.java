/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(String localPath, int length) {
        super(localPath);
        this.length = length;
    }

    /** The duration in seconds. */
    public int getLength() {
        return length;
    }
}
