/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * A body backed by a local file. Nothing is uploaded in this build: once "sent", the remote URL
 * is the local file's URI.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    final String localPath;
    String remoteUrl;

    EMFileMessageBody(String localPath) {
        this.localPath = localPath;
    }

    void markSent() {
        if (remoteUrl == null && localPath != null) {
            remoteUrl = Uri.fromFile(new File(localPath)).toString();
        }
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
