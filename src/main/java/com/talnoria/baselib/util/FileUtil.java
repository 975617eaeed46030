package com.talnoria.baselib.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Checks on local file paths.
 */
public class FileUtil {

    /**
     * True for a path naming an existing file.
     */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** True for an (X)HTML file, by its name. */
    public static boolean isHtmlFile(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return name.endsWith(".html") || name.endsWith(".htm") || name.endsWith(".xhtml");
    }
}
