package reader.ui;

/**
 * The counts that decide when the reader's task tip shows: pages turned since the book opened
 * (start), pages turned since the tip last showed (interval), and how often it has shown (times).
 */
public class TaskCounters {
    public static final Counter startCounter = new Counter();
    public static final Counter intervalCounter = new Counter();
    public static final Counter timesCounter = new Counter();

    /** One count. */
    public static class Counter {
        private int count;

        public int getCount() {
            return count;
        }

        public void increment() {
            count++;
        }

        public void reset() {
            count = 0;
        }
    }
}
