package g8;

/**
 * Posted on the event bus when chapters of a book are to be downloaded; source names the page that
 * asked ("bookdetail", ...).
 */
public class DownloadChapterEvent {
    public String bookId;
    public String source;

    public DownloadChapterEvent(String bookId, String source) {
        this.bookId = bookId;
        this.source = source;
    }
}
