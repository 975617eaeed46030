package com.talnoria.netprotocol;

import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.List;

/**
 * A card page the server makes for one book (end of book, personal page): its cards.
 */
public class PageNewBean {
    private List<CardBean> cards;

    public List<CardBean> getCards() {
        return cards;
    }
}
