package com.talnoria.shucheng.modularize.bean;

/**
 * A divider card: its size in dp (0 keeps the layout's) and colour.
 */
public class DivModuleBean {
    private int height;
    private int width;
    private String color;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getColor() {
        return color;
    }
}
