/*
 * Plain Serializable holder for an image's URL, an extension string and a flag for images that
 * must not be served as WebP. Each accessor reads or writes its field directly, and notWebp
 * defaults to false.
 */
package com.tortemex.news2.channel.entity;

import java.io.Serializable;

public class ImageCropInfo implements Serializable {
    private static final long serialVersionUID = -5953725424250618922L;

    //图片URL
    private String url;
    private String ext;
    //true 不支持webp图片格式
    private boolean notWebp;

    public String getExt() {
        return ext;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNotWebp() {
        return notWebp;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setNotWebp(boolean notWebp) {
        this.notWebp = notWebp;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
