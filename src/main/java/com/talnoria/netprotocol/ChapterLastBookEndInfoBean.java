package com.talnoria.netprotocol;

import java.util.List;

/**
 * What the end of a book relates to it (/book/endRelationInfo): the books recommended after it.
 */
public class ChapterLastBookEndInfoBean {
    private List<RecommendBean> recommList;

    public List<RecommendBean> getRecommList() {
        return recommList;
    }

    /** One recommended book: id, name, cover, description, popularity and its finished state. */
    public static class RecommendBean {
        private String bookid;
        private String bookname;
        private String imgUrl;
        private String desc;
        private String hotDesc;
        private String status;

        public String getBookid() {
            return bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getHotDesc() {
            return hotDesc;
        }

        public String getStatus() {
            return status;
        }
    }
}
