package com.talnoria.netprotocol;

/**
 * A book's place in the gift popularity rank: its rank, name and gift popularity.
 */
public class RewardRankBean {
    private Integer rank;
    private String bookName;
    private int score;

    public Integer getRank() {
        return rank;
    }

    public String getBookName() {
        return bookName;
    }

    public int getScore() {
        return score;
    }
}
