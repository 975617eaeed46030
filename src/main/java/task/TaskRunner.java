package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.LengthCallback;
import job.TimerJob;

/**
 * Runs short jobs on a background thread; a job hands its result to a callback, which
 * {@link #fetch} delivers on the main thread.
 */
public class TaskRunner {

    public static final TaskRunner runner = new TaskRunner();

    /** A job that reports its result through the callback. */
    public interface Job {
        void run(LengthCallback callback, TimerJob timer);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the job in the background; its result is not needed. */
    public TimerJob runAsync(Job job) {
        return fetch(job, null);
    }

    /** Runs the job in the background and hands its result to the callback on the main thread. */
    public TimerJob fetch(Job job, LengthCallback onResult) {
        TimerJob timer = new TimerJob();
        executor.execute(() -> job.run(result -> {
            if (onResult != null) {
                mainHandler.post(() -> onResult.onResult(result));
            }
        }, timer));
        return timer;
    }
}
