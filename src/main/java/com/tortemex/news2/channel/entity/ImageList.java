/*
 * Serializable description of one list image. Three getters (isBig, isDynamic, url) turn null into
 * an empty string so callers can compare without null checks. getGif returns its field as stored
 * and may return null.
 */
package com.tortemex.news2.channel.entity;

import java.io.Serializable;

public class ImageList implements Serializable {
    /**
     * Flag value "1", kept as a string like the string-typed flags below.
     */
    public static final String IMAGE_LABLE_TRUE = "1";
    private String gif;//是否是gif图
    private String isBig;//是否是长图
    private String isDynamic;
    private String url;//图片链接

    public String getGif() {
        return gif;
    }

    public String getIsBig() {
        return isBig == null ? "" : isBig;
    }

    public String getIsDynamic() {
        return isDynamic == null ? "" : isDynamic;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setIsBig(String isBig) {
        this.isBig = isBig;
    }

    public void setIsDynamic(String isDynamic) {
        this.isDynamic = isDynamic;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
