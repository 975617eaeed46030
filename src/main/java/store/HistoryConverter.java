package store;

import com.talnoria.reader.engine.bean.HistoryData;

import api.AddHistoryRequest;

/** Turns a history entry into the request that files it in the server's reading history. */
public class HistoryConverter {
    /** Book type of an audiobook; the server files it under read type 2 (listening). */
    private static final int TYPE_LISTEN = 5;

    /** The chapter index counts from 0; the server's chapter numbers from 1. */
    public static AddHistoryRequest convert(HistoryData data) {
        String readType = data.getBookType() == TYPE_LISTEN ? "2" : "1";
        return new AddHistoryRequest(data.getBookId(), readType, data.getChapterIndex() + 1, 0);
    }
}
