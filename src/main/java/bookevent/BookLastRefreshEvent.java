package bookevent;

import event.BaseEvent;

/**
 * Asks the end-of-book page for other recommendations; refresh also scrolls it to the top.
 */
public class BookLastRefreshEvent extends BaseEvent {
    public boolean refresh;

    public BookLastRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
