package com.talnoria.shucheng.modularize.bean;

/**
 * A text card: its text, colour, size in sp, bold (1) and alignment (0 left, 1 centre, else right).
 */
public class TextModuleBean {
    private String text;
    private String textColor;
    private int textSize;
    private int bold;
    private int gravity;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getBold() {
        return bold;
    }

    public int getGravity() {
        return gravity;
    }
}
