package com.tortemex.news2.channel.util.dislikedialog.bean;

import java.io.Serializable;

/**
 * One reason a reader can give for not wanting an item (ad feedback): the text shown and the value
 * reported.
 */
public class FeedBackReason implements Serializable {

    private String title;
    private String value;

    public FeedBackReason() {
    }

    public FeedBackReason(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
