package pelvilor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** Runs work on the main thread: posted, at once when already there, or waited for. */
public class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs now on the main thread, else posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (onMain()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        runOnMain(runnable);
    }

    /** Runs on the main thread and returns when it has run. */
    public static void runSync(Runnable runnable) {
        if (onMain()) {
            runnable.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                runnable.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Computes on the main thread; the future is already done when called there. */
    public static <T> Future<T> submit(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        runOnMain(task);
        return task;
    }
}
