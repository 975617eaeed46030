package bookevent;

import event.BaseEvent;

/**
 * The end-of-book page is to refresh; bottom tells whether the reader reached the bottom.
 */
public class BookLastRefreshEvent extends BaseEvent {

    public final boolean bottom;

    public BookLastRefreshEvent(boolean bottom) {
        this.bottom = bottom;
    }
}
