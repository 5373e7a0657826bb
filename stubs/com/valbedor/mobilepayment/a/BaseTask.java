/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.a;

/**
 * A request the plug-in runs off the main thread (NetworkMonitor.monitor starts it). When
 * doRequest returns, the task is done and its listener gets the result.
 */
public abstract class BaseTask<T> implements Runnable {
    protected final ResultListener resultListener;
    protected volatile boolean done;

    protected BaseTask(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public abstract T doRequest();

    @Override
    public void run() {
        T result = doRequest();
        done = true;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    public boolean isDone() {
        return done;
    }
}
