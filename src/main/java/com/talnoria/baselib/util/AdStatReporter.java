package com.talnoria.baselib.util;

import java.io.File;
import java.util.Locale;

/** Sizes of the app's cache folders, and deleting them. */
public class AdStatReporter {

    /** Bytes under the file or folder. */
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

    /** The size for people: "512B", "1.5K", "2.3M", "1.1G". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Deletes the file or folder with all it holds; the number of entries deleted. */
    public static int deleteRecursively(File file) {
        int count = 0;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                count += deleteRecursively(child);
            }
        }
        return count + (file.delete() ? 1 : 0);
    }
}
