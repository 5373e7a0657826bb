/* Stand-in for Tencent's TBS SDK (com.tencent.smtt.sdk), a document renderer whose reader core this host can't have: only the members this app calls. */
package com.tencent.smtt.sdk;

/** Hears of the reader core's download and install. */
public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
