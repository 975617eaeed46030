package com.talnoria.baselib.util;

import androidx.collection.LruCache;

/** The reader's shared in-memory cache (laid-out content by key); closing a book clears it. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final LruCache<String, Object> cache = new LruCache<>(64);

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        cache.evictAll();
    }
}
