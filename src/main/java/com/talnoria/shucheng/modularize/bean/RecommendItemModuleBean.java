package com.talnoria.shucheng.modularize.bean;

/**
 * A picture card: its image (a URL or a drawable) with its height to width rate, a text and its links.
 */
public class RecommendItemModuleBean {
    private String imgUrl;
    private int imgRes;
    private float rate;
    private String text;
    private String scheme;
    private String sensorsScheme;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgRes() {
        return imgRes;
    }

    public float getRate() {
        return rate;
    }

    public String getText() {
        return text;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
