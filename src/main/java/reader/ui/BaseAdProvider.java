package reader.ui;

/**
 * The reader's ad side: what it loaded ahead for the next page is held in {@link PendingCache}.
 */
public class BaseAdProvider {

    /** Drops what was loaded ahead, so a fresh start loads anew. */
    public static void clearCache() {
        PendingCache.items.clear();
    }
}
