package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A card of big covers, three a row, in two lists the card switches between.
 */
public class Cover3ScrollBean {
    private List<BookBean> data1;
    private List<BookBean> data2;

    public List<BookBean> getData1() {
        return data1;
    }

    public List<BookBean> getData2() {
        return data2;
    }
}
