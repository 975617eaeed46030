package com.talnoria.netprotocol;

/**
 * A hot word of the search page; hot words searched most are marked hot.
 */
public class SearchHotWordBean {
    private String text;
    private boolean hot;

    public String getText() {
        return text;
    }

    public boolean isHot() {
        return hot;
    }
}
