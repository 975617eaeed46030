package exceptions;

/**
 * A book that can't be opened as asked.
 */
public class BookException extends Exception {
    public BookException(String message) {
        super(message);
    }
}
