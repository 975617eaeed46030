package com.talnoria.shucheng.modularize.bean;

/**
 * One entry of a settings card (the personal centre's grid, a settings row): its icon (a URL or a
 * drawable), the right-hand icon, its text, an optional red dot with a note, and the link it opens.
 */
public class SettingItemModuleBean {
    private String imgUrl;
    private int imgRes;
    private String imgUrl2;
    private int imgRes2;
    private String text;
    private String scheme;
    private String sensorsScheme;
    private boolean redDot;
    private String redDotDes;
    private boolean hideLine;
    /** 1: the entry shows. */
    private int showFlg;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public int getImgRes2() {
        return imgRes2;
    }

    public void setImgRes2(int imgRes2) {
        this.imgRes2 = imgRes2;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getRedDotDes() {
        return redDotDes;
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public void setShowFlg(int showFlg) {
        this.showFlg = showFlg;
    }
}
