package com.talnoria.netprotocol;

import java.util.List;

/**
 * Upload slots for feedback images: each slot has the URL the file is put to and the URL it is
 * read from afterwards.
 */
public class FeedBackImgUrlBean {
    public List<Bean> list;

    public static class Bean {
        public String uploadUrl;
        public String originalUrl;
    }
}
