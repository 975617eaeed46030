package app.reader.page;

import com.talnoria.netprotocol.ChapterEndInfoBean;

/**
 * The read reward card's data at a chapter end: the book and the reward the server offers there.
 */
public class ChapterEndData {
    private final String bookId;
    private final ChapterEndInfoBean.ExtraReward extraReward;

    public ChapterEndData(String bookId, ChapterEndInfoBean.ExtraReward extraReward) {
        this.bookId = bookId;
        this.extraReward = extraReward;
    }

    public String getBookId() {
        return bookId;
    }

    public ChapterEndInfoBean.ExtraReward getExtraReward() {
        return extraReward;
    }
}
