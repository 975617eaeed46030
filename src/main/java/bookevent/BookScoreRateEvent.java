package bookevent;

import event.BaseEvent;

/**
 * A book was scored: its id, the score and the review.
 */
public class BookScoreRateEvent extends BaseEvent {

    public final String bookId;
    public final String score;
    public final String review;

    public BookScoreRateEvent(String bookId, String score, String review) {
        this.bookId = bookId;
        this.score = score;
        this.review = review;
    }
}
