package com.talnoria.netprotocol;

/**
 * A book of a category's list.
 */
public class ClassifyCommonBean {
    private String title;
    private String desc;
    private String author;
    private String classify;
    private String bookState;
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

    public String getAuthor() {
        return author;
    }

    public String getClassify() {
        return classify;
    }

    public String getBookState() {
        return bookState;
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
