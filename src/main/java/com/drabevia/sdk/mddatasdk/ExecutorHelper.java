package com.drabevia.sdk.mddatasdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a cached thread pool, so concurrent submits each get a thread with no upper bound.
 */
class ExecutorHelper {
    protected ExecutorService executor;

    public ExecutorHelper() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * A null runnable is ignored. An exception thrown on submission is printed and the work is
     * dropped.
     */
    public void execute(final Runnable runnable) {
        if (null == runnable) return;
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
