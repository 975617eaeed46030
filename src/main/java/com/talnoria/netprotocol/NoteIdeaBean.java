package com.talnoria.netprotocol;

/**
 * A reader's idea on a marked passage, as the note list shows it: who wrote it, when, and its
 * likes and replies.
 */
public class NoteIdeaBean {
    private String user_id;
    private int isVip;
    private String userName;
    private String cm_time;
    private boolean is_click_good;
    private int cm_goodnum;
    private int cm_reply;

    public String getUser_id() {
        return user_id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getUserName() {
        return userName;
    }

    public String getCm_time() {
        return cm_time;
    }

    public boolean getIs_click_good() {
        return is_click_good;
    }

    public int getCm_goodnum() {
        return cm_goodnum;
    }

    public int getCm_reply() {
        return cm_reply;
    }
}
