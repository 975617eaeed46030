package com.talnoria.netprotocol;

import java.util.List;

/**
 * What the search page shows before a search: the search box's hint, the hot words and the hot
 * books.
 */
public class SearchHotBean {
    private String searchWord;
    private List<SearchHotWordBean> hotWords;
    private List<BookItemBean> bookList;

    public String getSearchWord() {
        return searchWord;
    }

    public List<SearchHotWordBean> getHotWords() {
        return hotWords;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }

    /** A hot book. */
    public static class BookItemBean {
        private String bookName;
        private String imageUrl;
        private String scheme;

        public String getBookName() {
            return bookName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
