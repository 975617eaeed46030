/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by string, with capacity and entry
 * sizes both counted in kilobytes. getInstanceWithSize builds the single instance on first use.
 * addBitmap and getBitmap go through that instance and skip empty keys, null bitmaps and recycled
 * bitmaps.
 */
package com.tortemex.news2.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class BitmapMemoryCache extends LruCache<String, Bitmap> {

    /**
     * Heap limit in KB: a 256 MB heap gives 262144.
     */
    private static int maxSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private static BitmapMemoryCache instance;

    private BitmapMemoryCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    public static BitmapMemoryCache getInstance() {
        return getInstanceWithSize(0);
    }

    /**
     * Only the first call sets the capacity; later calls return the existing instance and ignore
     * the argument. With 0, capacity is a sixth of the heap with a floor of 8192 KB: 262144 / 6 =
     * 43690 KB, while a 24 MB heap gives 4096, which is raised to 8192.
     */
    public static BitmapMemoryCache getInstanceWithSize(int cacheSizeKb) {
        if (instance == null) {
            int singelsize = maxSizeKb / 6;
            if (cacheSizeKb == 0) {
                cacheSizeKb = singelsize < 8 * 1024 ? 8 * 1024 : singelsize;

            }
            instance = new BitmapMemoryCache(cacheSizeKb);
        }
        return instance;
    }

    /**
     * A key already present keeps its first bitmap; a new one is not stored over it.
     */
    public synchronized void addBitmap(String key, Bitmap bitmap) {
        if (instance.get(key) != null) {
            return;
        }
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            instance.put(key, bitmap);
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }


    public synchronized Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bc = instance.get(key);

        // A recycled bitmap stays in the cache but is reported as absent.
        if (null == bc || bc.isRecycled()) {
            return null;
        }
        return bc;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer KB per bitmap: 100 x 100 at 4 bytes per pixel is 400 * 100 / 1024 = 39, and a
        // bitmap under 1 KB counts as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
