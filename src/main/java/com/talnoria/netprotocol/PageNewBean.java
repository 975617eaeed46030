package com.talnoria.netprotocol;

import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.List;

/**
 * A card page that a request answers whole (the personal centre, a book's end page): its cards.
 */
public class PageNewBean {
    private List<CardBean> cards;

    public List<CardBean> getCards() {
        return cards;
    }
}
