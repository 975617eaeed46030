package com.talnoria.shucheng.modularize.bean;

/**
 * One image of a banner: the picture and the link it opens.
 */
public class ImageBean {
    private String img;
    private String href;

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }
}
