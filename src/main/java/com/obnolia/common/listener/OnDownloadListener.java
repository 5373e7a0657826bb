/*
 * Download callbacks for the finished File, an int progress value while downloading, and the
 * failure exception.
 */
package com.obnolia.common.listener;

import java.io.File;

public interface OnDownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess(File file);

    /**
     * @param progress
     * 下载进度
     */
    void onDownloading(int progress);

    /**
     * 下载失败
     */
    void onDownloadFailed(Exception e);
}
