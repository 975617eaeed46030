package com.talnoria.baselib.net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/** The app's image disk cache: Glide's cache folder, opened for looking entries up by key. */
public class MyGlideModule {
    private static final long SIZE = 250L * 1024 * 1024;
    private static DiskCache diskCache;

    /** The disk cache, or null when the cache folder can't be had. */
    public static synchronized DiskCache getDiskCache(Context context) {
        if (diskCache == null) {
            File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
            if (dir != null) {
                diskCache = DiskLruCacheWrapper.create(dir, SIZE);
            }
        }
        return diskCache;
    }
}
