package com.talnoria.shucheng.modularize.bean;

/**
 * One tag of a tag cloud card: its text, colours and the links it opens.
 */
public class WrapTagModuleBean {
    private String text;
    private String textColor;
    private String bgColor;
    private String scheme;
    private String senScheme;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSenScheme() {
        return senScheme;
    }
}
