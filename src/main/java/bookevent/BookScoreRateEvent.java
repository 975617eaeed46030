package bookevent;

import event.BaseEvent;

/**
 * A rating (scoreKey) or a review level (reviewKey) given to a book on the end-of-book page.
 */
public class BookScoreRateEvent extends BaseEvent {
    public String bookId;
    public String scoreKey;
    public String reviewKey;

    public BookScoreRateEvent(String bookId, String scoreKey, String reviewKey) {
        this.bookId = bookId;
        this.scoreKey = scoreKey;
        this.reviewKey = reviewKey;
    }
}
