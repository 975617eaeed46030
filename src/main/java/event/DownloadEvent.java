package event;

/**
 * Asks the catalog of a book to download its chapters; source names the page that asked
 * ("catalog", "bookdetail").
 */
public class DownloadEvent {
    public String bookId;
    public String source;

    public DownloadEvent(String bookId, String source) {
        this.bookId = bookId;
        this.source = source;
    }
}
