package event;

/**
 * Asks the pages that show a book's end cards (the book end page, the feedback done page) to load
 * them again.
 */
public class BookLastRefreshEvent {
}
