package com.talnoria.netprotocol;

/**
 * The review level the reader gave a book (0 when none).
 */
public class BookReviewBean {
    private int userLevel;

    public int getUserLevel() {
        return userLevel;
    }
}
