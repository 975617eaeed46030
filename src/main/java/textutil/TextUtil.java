package textutil;

import java.io.File;

/**
 * Text helpers for book files.
 */
public class TextUtil {

    /**
     * The file's name without folder and extension: "/sdcard/a/Book.txt" gives "Book".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
