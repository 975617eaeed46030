package com.talnoria.shucheng.modularize.bean;

/**
 * A text card: the text and how it is drawn.
 */
public class TextModuleBean {
    private String text;
    private String textColor;
    private int textSize;
    private int gravity;
    private int bold;
    private int marginTop;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
