/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
