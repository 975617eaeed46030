package com.talnoria.shucheng.modularize.bean;

import android.os.Bundle;

/**
 * One card of a module page: its id, key, name, position, page and extra data.
 * The bundle is runtime state the app sets, not part of the server's answer.
 */
public class CardBean {
    private String cardid;
    private String cardkey;
    private String cardname;
    private int cardPosition;
    private String pageId;
    private Object data;
    /** The card's content as JSON text, where the server sends it so. */
    private String body;
    private transient Bundle bundle;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardkey() {
        return cardkey;
    }

    public void setCardkey(String cardkey) {
        this.cardkey = cardkey;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public String getPageId() {
        return pageId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getBody() {
        return body;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
