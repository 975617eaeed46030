package com.talnoria.netprotocol;

/**
 * The text of one chapter: its title and content.
 */
public class ChapterContentBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
