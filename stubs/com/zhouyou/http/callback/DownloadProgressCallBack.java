/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Download events, on the main thread: onStart, update(...) as bytes arrive (the last one with
 * done = true and bytesRead == contentLength, after the file is written), then onComplete(path of
 * the saved file) or onError, then finallyDo. T is the caller's marker type and carries nothing.
 */
public abstract class DownloadProgressCallBack<T> {
    public void onStart() {
    }

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);

    public abstract void finallyDo();
}
