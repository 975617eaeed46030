package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * One page of a card page: its cards, and whether more pages follow (havemore, or feed for an
 * endless feed).
 */
public class PageBean {
    private int havemore;
    private int feed;
    private List<CardBean> cards;

    public int getHavemore() {
        return havemore;
    }

    public int getFeed() {
        return feed;
    }

    public List<CardBean> getCards() {
        return cards;
    }
}
