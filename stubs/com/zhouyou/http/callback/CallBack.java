/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Result of one request, all on the main thread: onStart, then onSuccess (envelope code 1, data
 * parsed into T, the type argument the subclass gives) or onError, then finallyDo, then
 * onCompleted.
 */
public abstract class CallBack<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    public abstract void finallyDo();

    /** Last step of every request, after finallyDo; subclasses clean up here. */
    public void onCompleted() {
    }
}
