package com.talnoria.netprotocol;

/**
 * One gift a reader sent to a book: who (head picture, name), what (description, gift icon).
 */
public class RewardGiftRecordBean {
    private Integer headRes;
    private String userName = "";
    private String desc = "";
    private String iconUrl = "";

    public Integer getHeadRes() {
        return headRes;
    }

    public String getUserName() {
        return userName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
