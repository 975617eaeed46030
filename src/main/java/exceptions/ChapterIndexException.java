package exceptions;

/**
 * A chapter index outside the book's chapters.
 */
public class ChapterIndexException extends RuntimeException {
    public ChapterIndexException(String bookName, String bookId, int chapterCount, int chapterIndex) {
        super("chapter " + chapterIndex + " of " + chapterCount + " in book " + bookId + " (" + bookName + ")");
    }
}
