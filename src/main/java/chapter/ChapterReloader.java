package chapter;

import java.lang.ref.WeakReference;

/**
 * Lays the open reader's chapter out again after what may change it (a membership coupon used:
 * no more ads). The reader registers itself while it is open.
 */
public class ChapterReloader {
    /** What reloads the reader's chapter. */
    public interface Reloadable {
        void reloadChapter(int chapterIndex);
    }

    private static WeakReference<Reloadable> reader = new WeakReference<>(null);

    public static void register(Reloadable reloadable) {
        reader = new WeakReference<>(reloadable);
    }

    /**
     * @param chapterIndex the chapter to lay out, or -1 for the one shown
     * @param done         run once the reload is asked for, or null
     */
    public static void reload(int chapterIndex, Runnable done) {
        Reloadable reloadable = reader.get();
        if (reloadable != null) {
            reloadable.reloadChapter(chapterIndex);
        }
        if (done != null) {
            done.run();
        }
    }
}
