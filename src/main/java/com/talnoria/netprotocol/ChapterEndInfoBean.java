package com.talnoria.netprotocol;

/**
 * What the end of a chapter offers (/read/endInfo): a recommended book and the VIP card's texts.
 */
public class ChapterEndInfoBean {
    private RecommendBean recommend;
    private RecommendBean recommendVoiced;
    private VipAdFree vipAdFree;
    private TimeLimitHongBaoBean chapterEndFlashHongBao;

    public RecommendBean getRecommend() {
        return recommend;
    }

    /** The recommended audiobook, or null. */
    public RecommendBean getRecommendVoiced() {
        return recommendVoiced;
    }

    /** The VIP card's texts; null when the card is not offered (the user is a member). */
    public VipAdFree getVipAdFree() {
        return vipAdFree;
    }

    /** The time-limited red packet a reward video opens, or null. */
    public TimeLimitHongBaoBean getChapterEndFlashHongBao() {
        return chapterEndFlashHongBao;
    }

    /** One recommended book. */
    public static class RecommendBean {
        private String bookId;
        private String bookName;
        private String bookCoverUrl;
        private String categoryName;
        private String desc;
        private String buttonText;
        private String bookDetailsUrl;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookCoverUrl() {
            return bookCoverUrl;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDesc() {
            return desc;
        }

        public String getButtonText() {
            return buttonText;
        }

        /** A link to the book's page, or null for the app's own detail page. */
        public String getBookDetailsUrl() {
            return bookDetailsUrl;
        }
    }

    /** The texts of the card that offers reading without ads as a member. */
    public static class VipAdFree {
        private String buttonLabel;
        private String buttonText;

        public String getButtonLabel() {
            return buttonLabel;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

    /** The time-limited red packet: how many the user has taken today (0: one may be opened). */
    public static class TimeLimitHongBaoBean {
        private String iconUrl;
        private int packetCount;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getPacketCount() {
            return packetCount;
        }

        public void setPacketCount(int packetCount) {
            this.packetCount = packetCount;
        }
    }
}
