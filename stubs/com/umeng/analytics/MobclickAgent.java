/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: only the members this app calls. */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.MLog;

/**
 * Page statistics. This build reports nothing: it keeps the collection mode and the page that
 * is in front, and logs the calls.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static String resumedPage;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumedPage = context.getClass().getName();
        MLog.d("MobclickAgent.onResume " + resumedPage + " mode=" + pageMode);
    }

    public static void onPause(Context context) {
        MLog.d("MobclickAgent.onPause " + context.getClass().getName());
        resumedPage = null;
    }
}
