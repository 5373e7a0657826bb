/*
 * Listener told when the network drops, or when it connects, together with the connection's type.
 */
package com.obnolia.common;

public interface NetStateChangeObserver {
    void onNetDisConnected();

    void onNetConnected(NetworkType networkType);
}
