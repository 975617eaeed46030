package event;

/**
 * The book store's one-at-a-time home events (the "continue reading" card, popups): each calls
 * dispatchNext when it is done so the next may show. The card is the only such event here, so
 * nothing waits behind it.
 */
public class EventDispatcher {

    public static void dispatchNext() {
    }
}
