/* Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds one share. No share client app (WeChat, QQ, ...) is reachable from this build, so
 * share() reports, on the main thread, onStart and then onError with the SDK's "app not
 * installed" code {@link #ERROR_NOT_INSTALLED}. open() shows no share board: with platforms in
 * its display list it reports that same error for the first one; with none it reports onCancel.
 */
public class ShareAction {
    /** The error message Umeng uses when the target app is not installed. */
    public static final String ERROR_NOT_INSTALLED = "2008";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public void share() {
        reportNotInstalled(platform);
    }

    public void open() {
        if (displayList.length > 0) {
            reportNotInstalled(displayList[0]);
            return;
        }
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(null));
        }
    }

    private void reportNotInstalled(final SHARE_MEDIA target) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, new Throwable(ERROR_NOT_INSTALLED));
        });
    }
}
