package com.talnoria.shucheng.modularize.bean;

/**
 * A divider card: its colour and size in pixels.
 */
public class DivModuleBean {
    private String color;
    private int width;
    private int height;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
