/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    private final boolean sendOriginalImage;

    EMImageMessageBody(String localPath, boolean sendOriginalImage) {
        super(localPath);
        this.sendOriginalImage = sendOriginalImage;
    }

    /** No thumbnail is made in this build: the thumbnail is the image itself. */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
