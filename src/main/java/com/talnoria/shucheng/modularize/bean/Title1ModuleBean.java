package com.talnoria.shucheng.modularize.bean;

/**
 * A title card with a right-hand action (text and icon) and the link it opens.
 */
public class Title1ModuleBean {
    private String title;
    private int titleBold;
    private String titleColor;
    private int titleSize;
    private int imgRightRes;
    private String rightTxt;
    private String rightTextColor;
    private int rightTextSize;
    private String scheme;
    private String sensorsScheme;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(int titleBold) {
        this.titleBold = titleBold;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setImgRightRes(int imgRightRes) {
        this.imgRightRes = imgRightRes;
    }

    public void setRightTxt(String rightTxt) {
        this.rightTxt = rightTxt;
    }

    public void setRightTextColor(String rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSensorsScheme(String sensorsScheme) {
        this.sensorsScheme = sensorsScheme;
    }
}
