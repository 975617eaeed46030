package com.talnoria.netprotocol;

/**
 * A book store tab: its title and the id of the card page it shows.
 */
public class TabBean {
    private String title;
    private String pageId;

    public TabBean(String title, String pageId) {
        this.title = title;
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getPageId() {
        return pageId;
    }
}
