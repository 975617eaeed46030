package com.talnoria.netprotocol;

/**
 * One book of a rank list: its title, descriptions, popularity or score text, cover and the
 * link that opens it.
 */
public class RankCommonBean {
    private String title;
    private String desc;
    private String desc1;
    private String hotStr;
    private String bookScoreStr;
    private String imageUrl;
    private String scheme;
    private String sensorsScheme;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getHotStr() {
        return hotStr;
    }

    public String getBookScoreStr() {
        return bookScoreStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
