package com.tortemex.news2.util;

import java.io.File;

/**
 * File sizes on disk.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Total size in bytes of the files under a directory (0 for a missing one).
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
