package shelf;

import java.io.Serializable;

/**
 * A book on the shelf as the search page matches it: id and name.
 */
public class ShelfBook implements Serializable {
    public final String bookId;
    public final String bookName;

    public ShelfBook(String bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }
}
