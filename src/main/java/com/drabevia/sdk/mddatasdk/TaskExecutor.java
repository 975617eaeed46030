package com.drabevia.sdk.mddatasdk;

/**
 * One static pool shared by every caller in the process.
 */
public class TaskExecutor {
    private static final ExecutorHelper executor = new ExecutorHelper();

    public static void execute(final Runnable r) {
        executor.execute(r);
    }

}
