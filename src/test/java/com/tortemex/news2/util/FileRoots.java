package com.tortemex.news2.util;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The installer's FileProvider keeps the roots of a test's files folder in a static cache for the
 * JVM: tests that install drop it so a later test's folder is looked up afresh.
 */
public final class FileRoots {
    private FileRoots() {
    }

    public static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
