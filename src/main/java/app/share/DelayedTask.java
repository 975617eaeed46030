package app.share;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one task on the main thread after a short delay, unless delayed tasks are switched on.
 */
class DelayedTask {

    static final State state = new State();

    private static final long DELAY_MS = 500;

    private Runnable task;

    void schedule(Runnable task) {
        this.task = task;
    }

    void start() {
        if (task != null) {
            new Handler(Looper.getMainLooper()).postDelayed(task, DELAY_MS);
        }
    }

    static class State {
        private boolean enabled;

        boolean isEnabled() {
            return enabled;
        }

        boolean isDisabled() {
            return !enabled;
        }
    }
}
