package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A banner card: what it cycles through (images, or books on a book's page) and the images'
 * width to height ("16:9").
 */
public class BannerBean<T> {
    private List<T> data;
    private String img_size;

    public List<T> getData() {
        return data;
    }

    public String getImg_size() {
        return img_size;
    }
}
