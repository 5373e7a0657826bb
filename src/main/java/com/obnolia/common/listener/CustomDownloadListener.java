/*
 * Callbacks for a download: success with a file path, failure, and finallyDo.
 */
package com.obnolia.common.listener;

public interface CustomDownloadListener {
    void onSuccess(String filePath);
    void onFail();
    void finallyDo();
}
