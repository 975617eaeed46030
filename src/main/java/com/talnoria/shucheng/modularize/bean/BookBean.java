package com.talnoria.shucheng.modularize.bean;

/**
 * A book as the book store cards show it: names, descriptions, cover, score or popularity text,
 * the links it opens (scheme) and reports (sensorsScheme), and its place in its card.
 */
public class BookBean {
    private String bookId;
    private String bookName;
    private String title;
    private String desc;
    private String desc1;
    private String imageUrl;
    private String imgRatio;
    private String scheme;
    private String scheme1;
    private String sensorsScheme;
    private String sensorsScheme1;
    private String bookScoreStr;
    private String hotStr;
    private String classify;
    private int readType;
    private int pos;
    private boolean fire;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgRatio() {
        return imgRatio;
    }

    public String getScheme() {
        return scheme;
    }

    public String getScheme1() {
        return scheme1;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }

    public String getSensorsScheme1() {
        return sensorsScheme1;
    }

    public String getBookScoreStr() {
        return bookScoreStr;
    }

    public String getHotStr() {
        return hotStr;
    }

    public String getClassify() {
        return classify;
    }

    public int getReadType() {
        return readType;
    }

    public int getPos() {
        return pos;
    }

    public boolean isFire() {
        return fire;
    }
}
