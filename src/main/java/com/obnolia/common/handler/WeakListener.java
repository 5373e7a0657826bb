package com.obnolia.common.handler;

/**
 * Work a {@link WeakHandler} does for its owner when a message arrives.
 */
public interface WeakListener {
    void dealMessage(Object msg);
}
