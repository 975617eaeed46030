package cache;

import com.talnoria.olduiface.ApplicationInit;

import java.io.File;

/**
 * The app's general cache directory (web pages, downloads in progress).
 */
public class CacheDirs {

    public static String getCacheDir() {
        return new File(ApplicationInit.appContext.getCacheDir(), "data").getAbsolutePath();
    }
}
