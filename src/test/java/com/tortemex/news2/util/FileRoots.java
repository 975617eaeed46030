package com.tortemex.news2.util;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The installer's FileProvider keeps the roots of a test's files folder in a static cache for the
 * JVM, where a real process has one files folder: Robolectric runs this before each test's start
 * (META-INF/services), so every test's folder is looked up afresh.
 */
public final class FileRoots implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
