package com.talnoria.netprotocol;

/**
 * One entry of a rank's category list.
 */
public class TitleItemBean {
    private String titleName;

    public String getTitleName() {
        return titleName;
    }
}
