package com.talnoria.shucheng.modularize.bean;

import com.google.gson.Gson;

/**
 * A book as a card shows it: name, author, cover, score, size and the link its button opens.
 */
public class BookDetailBean {
    private String bookid;
    private String bookname;
    private String author;
    private String imgUrl;
    private String bookScoreStr;
    private String booksize;
    private String btnscheme;
    private String sensorsScheme;

    /** The bean of a card's JSON body. */
    public static BookDetailBean getIns(String json) {
        return new Gson().fromJson(json, BookDetailBean.class);
    }

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBookScoreStr() {
        return bookScoreStr;
    }

    public String getBooksize() {
        return booksize;
    }

    public String getBtnscheme() {
        return btnscheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
