package bookinfo;

import android.util.SparseBooleanArray;

/**
 * What the listen pages know of one audiobook for this user: the chapters the server let them
 * play, and the chapters whose audio is on the device (by chapter index).
 */
public class CommonInfoManager {
    private final String bookId;
    private final SparseBooleanArray unlockedChapters = new SparseBooleanArray();
    private final SparseBooleanArray downloadedChapters = new SparseBooleanArray();

    public CommonInfoManager(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public SparseBooleanArray getUnlockedChapters() {
        return unlockedChapters;
    }

    public SparseBooleanArray getDownloadedChapters() {
        return downloadedChapters;
    }
}
