/*
 * Lazily created singleton that hands DealWithRunnable callbacks to thread pools obtained from
 * ThreadPoolHelp.Builder. getThreadRun uses the cached configuration and getSingleThreadRun the
 * single one, each optionally under a pool name. Every method wraps the callback in a Runnable,
 * submits it and returns at once; the callback then runs on a pool thread, so UI work inside it
 * has to be posted back to the main thread.
 */
package com.obnolia.common.utils.thread;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.utils.BaseUtils;

/**
 * 描述：线程工具，在线程池中执行任务
 */

@KeepNotProguard
public class ThreadUtils {

    private static ThreadUtils instance;

    private ThreadUtils() {
    }

    public static ThreadUtils getInstance() {

        // The check is repeated inside the lock so two threads that both pass the first check
        // still create only one instance.
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (ThreadUtils.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Callback run on a pool thread; it takes and returns nothing, so results must be passed out
     * by the implementation.
     */
    public interface DealWithRunnable {
        void dealWithCallBack();
    }

    public void getThreadRun(final DealWithRunnable dealWithRunnable) {
        ThreadPoolHelp.Builder.cached().builder().execute(new Runnable() {
            @Override
            public void run() {
                dealWithRunnable.dealWithCallBack();
            }
        });

    }

    public void getThreadRun(String threadPoolName, final DealWithRunnable dealWithRunnable) {
        ThreadPoolHelp.Builder.cached().name(threadPoolName).builder().execute(new Runnable() {
            @Override
            public void run() {
                dealWithRunnable.dealWithCallBack();
            }
        });

    }

    /**
     * Same as getThreadRun but built with the builder's single() configuration under the given
     * pool name.
     */
    public void getSingleThreadRun(String threadPoolName, final DealWithRunnable dealWithRunnable) {
        ThreadPoolHelp.Builder.single().name(threadPoolName).builder().execute(new Runnable() {
            @Override
            public void run() {
                dealWithRunnable.dealWithCallBack();
            }
        });

    }

    public void getSingleThreadRun(final DealWithRunnable dealWithRunnable) {
        ThreadPoolHelp.Builder.single().builder().execute(new Runnable() {
            @Override
            public void run() {
                dealWithRunnable.dealWithCallBack();
            }
        });

    }
}
