package queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import history.HistoryDatabase;

/**
 * Writes to the reading history one after another, off the main thread.
 */
public class HistoryQueue {

    public static final HistoryQueue instance = new HistoryQueue();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Task task) {
        long queuedAt = System.currentTimeMillis();
        executor.execute(() -> task.run(HistoryDatabase.Holder.getInstance(), queuedAt));
    }

    /** One write, given the history and the time it was queued. */
    public interface Task {
        void run(HistoryDatabase store, long queuedAt);
    }
}
