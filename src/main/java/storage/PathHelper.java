package storage;

import android.os.StatFs;

import com.talnoria.olduiface.ApplicationInit;

import java.io.File;

/**
 * Paths in the app's own storage: the temp files, the downloaded book texts.
 */
public class PathHelper {

    private static File root() {
        return ApplicationInit.appContext.getFilesDir();
    }

    /**
     * The absolute path of a path given relative to the app's storage ("/temp/a.txt").
     */
    public static String getPath(String relativePath) {
        return new File(root(), relativePath).getAbsolutePath();
    }

    /**
     * Where downloaded chapter texts are kept, by book.
     */
    public static String getBookCacheDir() {
        return getPath("/books");
    }

    public static boolean hasAvailableSpace(long bytes) {
        return new StatFs(root().getPath()).getAvailableBytes() >= bytes;
    }
}
