package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * A WeChat mini program that a page asks to open: its name, page path and version type.
 */
public class WxMiniProgramBean implements Serializable {

    private String userName;
    private String path;
    private int type;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
