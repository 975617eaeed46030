package com.talnoria.reader.engine.bean;

/**
 * A bookmark on a page: where in the text it stands.
 */
public class BookMarkData {
    private long offset;

    public long getOffset() {
        return offset;
    }
}
