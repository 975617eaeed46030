package com.jaltavia.loader;

import app.cache.CacheStore;
import app.memory.BasicNetwork;

/**
 * The app's loader: the disk cache (which also keeps the read-timing marks) and the network that
 * requests go through.
 */
public class AppDataCache {

    /**
     * Follows the app's lifecycle for the loader.
     */
    public class Monitor {
        /**
         * The app went to the background: the cache index is written to disk.
         */
        public void onBackground() {
            cache.saveToDisk();
        }
    }

    private final CacheStore cache;
    private final BasicNetwork network;
    private final Monitor monitor = new Monitor();

    public AppDataCache(CacheStore cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    public void initialize() {
        cache.initialize();
    }

    public BasicNetwork getNetwork() {
        return network;
    }

    public CacheStore getTimingStore() {
        return cache;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    /**
     * A touch ended: a good moment to drop expired cache entries.
     */
    public void onTouchUp() {
        cache.trim();
    }
}
