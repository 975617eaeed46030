package com.talnoria.shucheng.modularize.common;

import java.util.HashMap;
import java.util.Map;

/**
 * How many feed cards each card page has loaded, by page id; the page picks the cards' backgrounds
 * from it.
 */
public class PageNumberCache {
    private static final Map<String, Integer> FEED_COUNTS = new HashMap<>();

    public static synchronized void setFeedModuleCount(String pageId, int count) {
        FEED_COUNTS.put(pageId, count);
    }

    public static synchronized int getFeedModuleCount(String pageId) {
        Integer count = FEED_COUNTS.get(pageId);
        return count == null ? 0 : count;
    }
}
