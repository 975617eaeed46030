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
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
