package onlinereader;

import com.talnoria.shucheng.reader.BookInformation;

import catalog.CatalogChapter;
import catalogstore.BookCatalogStore;

/**
 * The content of an online book in the reader: whether its chapters still have to be downloaded,
 * and the chapter after the one being read.
 */
public class OnlineContentReader {
    private final BookInformation book;

    public OnlineContentReader(BookInformation book) {
        this.book = book;
    }

    public boolean needsDownload() {
        return book.isOnline() && !book.isDownloaded();
    }

    /** The next chapter in the catalog, or null when there is none (or no catalog yet). */
    public CatalogChapter getNextChapterTarget() {
        return BookCatalogStore.getChapter(book.getBookId(), String.valueOf(book.getProgress().getChapterIndex() + 1));
    }
}
