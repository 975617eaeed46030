package com.talnoria.netprotocol;

import java.util.List;

/**
 * The books found for a keyword.
 */
public class SearchResultBean {
    private String keyword;
    private int total;
    private List<ResultBook> list;

    public String getKeyword() {
        return keyword;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultBook> getList() {
        return list;
    }

    /** A book found. */
    public static class ResultBook {
        private String bookId;
        private String title;
        private String author;
        private String desc;
        private String imageUrl;
        private String scheme;

        public String getBookId() {
            return bookId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
