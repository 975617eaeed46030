package com.talnoria.netprotocol;

import com.talnoria.shucheng.modularize.bean.WelfareMoneyTaskModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the end of a chapter offers (/read/endInfo): a recommended book, the VIP card's texts and
 * the coin, red packet, lucky draw and ad-free offers.
 */
public class ChapterEndInfoBean {
    private RecommendBean recommend;
    private RecommendBean recommendVoiced;
    private VipAdFree vipAdFree;
    private TimeLimitHongBaoBean chapterEndFlashHongBao;
    private TimeLimitHongBaoBean holidayActivity;
    private ExtraReward extraReward;
    private VideoAdFreeBean videoAdFree;
    private BigLuckyDrawBean bigLuckyDraw;
    private WelfareMoneyTask welfareMoneyTask;
    private DownloadChapterTaskBean downloadToLocalActivity;
    private AuthorHongBaoBean authorHongBaoHeadPage;
    private AuthorHongBaoBean authorHongBaoPop;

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

    /** The holiday's time-limited red packet, or null when no holiday runs. */
    public TimeLimitHongBaoBean getHolidayActivity() {
        return holidayActivity;
    }

    /** The read reward's two coin claims (by video and plain), or null. */
    public ExtraReward getExtraReward() {
        return extraReward;
    }

    /** The ad-free minutes a reward video gives, or null. */
    public VideoAdFreeBean getVideoAdFree() {
        return videoAdFree;
    }

    /** The big lucky draw, or null. */
    public BigLuckyDrawBean getBigLuckyDraw() {
        return bigLuckyDraw;
    }

    /** The chapter-end red packets, or null. */
    public WelfareMoneyTask getWelfareMoneyTask() {
        return welfareMoneyTask;
    }

    /** The author's red packet on the book's title page, or null. */
    public AuthorHongBaoBean getAuthorHongBaoHeadPage() {
        return authorHongBaoHeadPage;
    }

    /** The author's red packet that pops up at the chapter's end, or null. */
    public AuthorHongBaoBean getAuthorHongBaoPop() {
        return authorHongBaoPop;
    }

    /** The offer to keep the book's chapters on the device, or null. */
    public DownloadChapterTaskBean getDownloadToLocalActivity() {
        return downloadToLocalActivity;
    }

    /** The red packets as the welfare money card shows them: each packet one step, its coins the step's number. */
    public static WelfareMoneyTaskModuleBean buildWelfareMoneyTaskModuleBean(WelfareMoneyTask task) {
        List<WelfareMoneyTaskModuleBean.Bean> steps = new ArrayList<>();
        if (task.packets != null) {
            for (RedPacket packet : task.packets) {
                WelfareMoneyTaskModuleBean.Bean step = new WelfareMoneyTaskModuleBean.Bean();
                step.text1 = String.valueOf(packet.coin);
                step.cion = packet.coin;
                step.isGet = packet.received ? 1 : 0;
                step.iconUrl = packet.iconUrl;
                step.gifUrl = packet.gifUrl;
                step.scheme = packet.scheme;
                steps.add(step);
            }
        }
        return new WelfareMoneyTaskModuleBean(task.title, task.desc, steps);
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

    /**
     * The author's red packet: its title, how often a day it may show, the minutes before it shows
     * again, and 1 in packetCount once taken.
     */
    public static class AuthorHongBaoBean {
        private String title;
        private int dayLimit;
        private int reloadCountdown;
        private int packetCount;

        public String getTitle() {
            return title;
        }

        public int getDayLimit() {
            return dayLimit;
        }

        public int getReloadCountdown() {
            return reloadCountdown;
        }

        public int getPacketCount() {
            return packetCount;
        }

        public void setPacketCount(int packetCount) {
            this.packetCount = packetCount;
        }
    }

    /** The texts of the card that downloads the book's chapters. */
    public static class DownloadChapterTaskBean {
        private String buttonLabel;
        private String buttonText;

        public String getButtonLabel() {
            return buttonLabel;
        }

        public String getButtonText() {
            return buttonText;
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

    /** The read reward: the buttons' texts, the coins of each claim and whether each was taken. */
    public static class ExtraReward {
        private String buttonText;
        private String buttonLabel;
        private String buttonText1;
        private int activityBonus;
        private int activityRequire;
        private int activityType;
        private boolean hasGotDouble;
        private boolean hashVideoGotDouble;

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonLabel() {
            return buttonLabel;
        }

        public String getButtonText1() {
            return buttonText1;
        }

        public int getActivityBonus() {
            return activityBonus;
        }

        public int getActivityRequire() {
            return activityRequire;
        }

        public int getActivityType() {
            return activityType;
        }

        public boolean isHasGotDouble() {
            return hasGotDouble;
        }

        public void setHasGotDouble(boolean hasGotDouble) {
            this.hasGotDouble = hasGotDouble;
        }

        public boolean isHashVideoGotDouble() {
            return hashVideoGotDouble;
        }

        public void setHashVideoGotDouble(boolean hashVideoGotDouble) {
            this.hashVideoGotDouble = hashVideoGotDouble;
        }
    }

    /** The card that offers ad-free reading for a reward video. */
    public static class VideoAdFreeBean {
        private String buttonText;
        private String buttonTip;
        private int freeMinutes;

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonTip() {
            return buttonTip;
        }

        public int getFreeMinutes() {
            return freeMinutes;
        }
    }

    /** The big lucky draw: its texts and the link that opens it (empty: the shake-coin page). */
    public static class BigLuckyDrawBean {
        private String title;
        private String desc;
        private String scheme;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getScheme() {
            return scheme;
        }
    }

    /** The chapter-end red packets: the card's title and description and the packets in order. */
    public static class WelfareMoneyTask {
        private String title;
        private String desc;
        private List<RedPacket> packets;
    }

    /** One red packet: its coins, whether it was taken, its icons and the link that opens it. */
    public static class RedPacket {
        private int coin;
        private boolean received;
        private String iconUrl;
        private String gifUrl;
        private String scheme;
    }
}
