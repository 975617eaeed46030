package reader;

import android.os.SystemClock;

import reader.ui.TaskCounters;

/**
 * The reader's page-ad counts: page ads (and chapter-end ads, site 31) shown, those shown since the
 * last reading block, and the blocks shown; and the timer that decides when the text link under a
 * page ad may come again.
 */
public class ReaderState {
    public static final TaskCounters.Counter pageAdCount = new TaskCounters.Counter();
    public static final TaskCounters.Counter pageAdsSinceBlock = new TaskCounters.Counter();
    public static final TaskCounters.Counter pageBlockCount = new TaskCounters.Counter();
    public static final TaskCounters.Counter chapterAdCount = new TaskCounters.Counter();
    public static final TaskCounters.Counter chapterAdsSinceBlock = new TaskCounters.Counter();
    public static final TaskCounters.Counter chapterBlockCount = new TaskCounters.Counter();
    /** Set while a book is open; null otherwise. */
    public static TextLinkTimer textLinkTimer;

    /**
     * Seconds from the last text link shown (or the book opened) to the page ad shown now.
     */
    public static class TextLinkTimer {
        private long loadedAt = SystemClock.elapsedRealtime();
        private long adShownAt = loadedAt;

        /** A new page ad shows. */
        public void reset() {
            adShownAt = SystemClock.elapsedRealtime();
        }

        public long getElapsed() {
            return (adShownAt - loadedAt) / 1000;
        }

        public void markLoaded() {
            loadedAt = SystemClock.elapsedRealtime();
        }
    }
}
