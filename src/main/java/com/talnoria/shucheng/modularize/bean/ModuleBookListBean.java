package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A book list card: its title (with the title's background colour) and subtitles, and its books.
 */
public class ModuleBookListBean {
    private String text;
    private String textBgColor;
    private String text1;
    private String text2;
    private List<BookBean> list;

    public String getText() {
        return text;
    }

    public String getTextBgColor() {
        return textBgColor;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public List<BookBean> getList() {
        return list;
    }
}
