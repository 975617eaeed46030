package com.talnoria.baselib.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks on local file paths.
 */
public class FileUtil {

    /**
     * True for a path naming an existing file.
     */
    /** True for an (X)HTML file, by its name. */
    public static boolean isHtmlFile(String path) {
        String name = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        return name.endsWith(".html") || name.endsWith(".htm") || name.endsWith(".xhtml");
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
