package com.talnoria.baselib.util;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and deletes the app's cache directories for the settings page.
 */
public class AdStatReporter {

    /** The bytes of a file, or of everything under a directory. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** A size for people: "512B", "3.0KB", "1.5MB", "2.00GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }

    /** Deletes a file or a directory with everything under it; answers how many entries went. */
    public static int deleteRecursively(File file) {
        int count = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                count += deleteRecursively(child);
            }
        }
        return file.delete() ? count + 1 : count;
    }
}
