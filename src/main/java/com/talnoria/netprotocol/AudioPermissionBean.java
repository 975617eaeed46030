package com.talnoria.netprotocol;

import java.util.List;

/**
 * The listening permission answer: the allowed chapters with their audio, or (code 210) the member
 * offer shown instead.
 */
public class AudioPermissionBean {
    private List<Bean> chapterList;
    private String vipBuyPopTitle;
    private String vipBuyPopButtonText;
    private String vipBuyPopButtonMoneyYuan;
    private String scheme;
    private String sensorsScheme;

    public List<Bean> getChapterList() {
        return chapterList;
    }

    public String getVipBuyPopTitle() {
        return vipBuyPopTitle;
    }

    public String getVipBuyPopButtonText() {
        return vipBuyPopButtonText;
    }

    public String getVipBuyPopButtonMoneyYuan() {
        return vipBuyPopButtonMoneyYuan;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }

    /** One chapter's audio: its address, length (ms) and free type. */
    public static class Bean {
        private String chapterId;
        private String chapterUrl;
        private long duration;
        private int freeType;

        public String getChapterId() {
            return chapterId;
        }

        public String getChapterUrl() {
            return chapterUrl;
        }

        public long getDuration() {
            return duration;
        }

        public int getFreeType() {
            return freeType;
        }
    }
}
