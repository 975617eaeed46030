package com.talnoria.shucheng.modularize.bean;

/**
 * A scrolling notice card: its text and the links it opens.
 */
public class NoticeModuleBean {
    private String text;
    private String scheme;
    private String senScheme;

    public String getText() {
        return text;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSenScheme() {
        return senScheme;
    }
}
