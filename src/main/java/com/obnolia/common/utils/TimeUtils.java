/*
 * Runs beforePagePause on the calling thread, then waits on a pooled background thread and posts
 * pageRestart back to the UI thread if the activity is still alive. Despite its name, second goes
 * straight to Thread.sleep, so it is milliseconds: 2000 waits two seconds. If the sleep is
 * interrupted, pagePauseFail is posted first and execution then falls through, so pageRestart is
 * still posted afterwards.
 */
package com.obnolia.common.utils;

import android.app.Activity;

import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.thread.ThreadUtils;

public class TimeUtils {

    public static void pausePageAndDo(final Activity activity, final int second, final OnPagePauseListener pauseListener) {
        // Called before the task is queued so the view changes are made before the wait starts.
        pauseListener.beforePagePause();

        ThreadUtils.getInstance().getThreadRun(new ThreadUtils.DealWithRunnable() {
            @Override
            public void dealWithCallBack() {
                try {
                    Thread.sleep(second);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    MLog.i("XX测试", "页面暂缓操作出错：" + e);
                    // Skips the UI post when BaseUtils.activityIsDestory reports the page gone, so
                    // no callback touches a destroyed activity.
                    if (BaseUtils.activityIsDestory(activity)) {
                        MLog.i("XX测试", "页面销毁");
                        return;
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pauseListener.pagePauseFail();
                            }
                        });
                    }
                }
                if (BaseUtils.activityIsDestory(activity)) {
                    MLog.i("XX测试", "页面销毁");
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pauseListener.pageRestart();
                        }
                    });
                }
            }
        });

    }

    /**
     * Only pageRestart must be implemented; the other two callbacks default to doing nothing.
     */
    public static abstract class OnPagePauseListener {

        /**
         * 页面暂缓之前 用在暂缓之前的View的操作，例如隐藏控件
         */
        public void beforePagePause() {
        }

        /**
         * 暂缓操作之后抛出异常 ，对影响的时候采取的措施，例如控件又重新显示等
         */
        public void pagePauseFail() {

        }

        public abstract void pageRestart();
    }
}
