package event;

/**
 * A book was put on the shelf.
 */
public class AddShelfEvent {
    public String bookId;

    public AddShelfEvent(String bookId) {
        this.bookId = bookId;
    }
}
