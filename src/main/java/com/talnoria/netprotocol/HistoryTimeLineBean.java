package com.talnoria.netprotocol;

import java.util.List;

/**
 * Reading history as the server returns it: the books read or listened to, newest first.
 */
public class HistoryTimeLineBean {
    public List<HistoryBookBean> bookList;

    /** One history row; readType 1 is the listening page, 2 an audiobook, anything else text. */
    public static class HistoryBookBean {
        private String bookId;
        private String bookname;
        private String chapterName;
        private String coverUrl;
        private String readChapterNum;
        private int readType;

        public String getBookId() {
            return bookId;
        }

        public String getBookname() {
            return bookname;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getReadChapterNum() {
            return readChapterNum;
        }

        public int getReadType() {
            return readType;
        }
    }
}
