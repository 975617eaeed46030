package com.talnoria.netprotocol;

/**
 * A book's rating: the reader's own score (0 when not rated) and the book's score.
 */
public class BookScoreRateBean {
    private float userScore;
    private float totalScore;

    public float getUserScore() {
        return userScore;
    }

    public float getTotalScore() {
        return totalScore;
    }
}
