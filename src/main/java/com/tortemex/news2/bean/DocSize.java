package com.tortemex.news2.bean;

import java.io.Serializable;

/** A picture's width and height as the server sends them (numbers in text). */
public class DocSize implements Serializable {
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
