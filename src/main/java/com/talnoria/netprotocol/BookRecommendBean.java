package com.talnoria.netprotocol;

import java.util.List;

/**
 * Books recommended beside a book (detail page, reader exit, listening page), with the texts of
 * the buttons that go with them.
 */
public class BookRecommendBean {
    private List<RecommListBean> recommList;
    private String btnText;
    private String btnText2;

    public List<RecommListBean> getRecommList() {
        return recommList;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnText2() {
        return btnText2;
    }

    /** One recommended book. */
    public static class RecommListBean {
        private String bookId;
        private String title;
        private String imageUrl;
        private String bookScoreStr;
        private String scheme;

        public String getBookId() {
            return bookId;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public String getBookScoreStr() {
            return bookScoreStr;
        }
    }
}
