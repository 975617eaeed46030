package data;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.HistoryTimeLineBean;

import api.AddHistoryRequest;
import model.LastReadInfo;
import q9.LoadHistoryRequest;

/**
 * The reading records: the newest entry of the user's reading history.
 */
public class ReadRecordManager {

    /** The book read last, asked of the server on this thread; null when there is none. */
    public static LastReadInfo getLastRead() {
        CommonResponse<HistoryTimeLineBean> response = new LoadHistoryRequest().getResponse();
        if (response == null || response.getCode() != 100 || response.getData() == null
                || response.getData().bookList == null || response.getData().bookList.isEmpty()) {
            return null;
        }
        HistoryTimeLineBean.HistoryBookBean last = response.getData().bookList.get(0);
        return new LastReadInfo(last.getBookId(), last.getChapterName());
    }

    /** Where the user left the given book, from the reading history; null when it isn't there. */
    public static LastReadInfo getLastReadInfo(String bookId) {
        CommonResponse<HistoryTimeLineBean> response = new LoadHistoryRequest().getResponse();
        if (response == null || response.getCode() != 100 || response.getData() == null
                || response.getData().bookList == null) {
            return null;
        }
        for (HistoryTimeLineBean.HistoryBookBean book : response.getData().bookList) {
            if (bookId != null && bookId.equals(book.getBookId())) {
                int chapterIndex = 0;
                try {
                    chapterIndex = Integer.parseInt(book.getReadChapterNum());
                } catch (NumberFormatException e) {
                    // no chapter kept: the first
                }
                return new LastReadInfo(bookId, book.getChapterName(), chapterIndex);
            }
        }
        return null;
    }

    /** Sends one history entry to the server's reading history, on this thread. */
    public static void saveRecord(AddHistoryRequest request) {
        request.dispatch();
    }
}
