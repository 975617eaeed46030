package com.talnoria.shucheng.modularize.bean;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;

/**
 * The rating card of the end-of-book page: the book, the reader's score and review level, the
 * book's rating and the coins a review gives.
 */
public class BookScoreModuleBean {
    private int gold;
    private String text;
    private BookInfoBean bookInfoBean;
    private int bookReview;
    private float userScore;
    private float rating;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BookInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }

    public int getBookReview() {
        return bookReview;
    }

    public void setBookReview(int bookReview) {
        this.bookReview = bookReview;
    }

    public float getUserScore() {
        return userScore;
    }

    public void setUserScore(float userScore) {
        this.userScore = userScore;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
