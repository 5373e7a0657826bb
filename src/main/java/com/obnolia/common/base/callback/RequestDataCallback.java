package com.obnolia.common.base.callback;

/**
 * Receives the result of a picture pick, capture or crop (null when there is none).
 */
public abstract class RequestDataCallback<T> {

    public abstract void dataCallback(T obj);
}
