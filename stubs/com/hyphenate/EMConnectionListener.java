/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
