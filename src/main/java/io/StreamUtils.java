package io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reading whole response streams.
 */
public class StreamUtils {

    /** A buffered view of the stream; null stays null. */
    public static InputStream wrapStream(InputStream in) {
        if (in == null || in instanceof BufferedInputStream) {
            return in;
        }
        return new BufferedInputStream(in);
    }

    /** Reads the reader to its end. */
    public static String readText(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            text.append(buffer, 0, count);
        }
        return text.toString();
    }
}
