package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A card of book covers (a pager of pages, or a row that scrolls): its books, its layout (rows,
 * big images) and where the user left it (page or first position and its offset), kept while the
 * app runs.
 */
public class CoverListBean {
    private List<BookBean> data;
    private int data_line_num;
    private int line_num;
    private int img_big;
    private transient int currentPosition;
    private transient int offset;

    public List<BookBean> getData() {
        return data;
    }

    public int getData_line_num() {
        return data_line_num;
    }

    public int getLine_num() {
        return line_num;
    }

    public int getImg_big() {
        return img_big;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
