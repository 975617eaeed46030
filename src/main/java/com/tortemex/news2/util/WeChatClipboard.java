package com.tortemex.news2.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helper: closes without letting a failure escape.
 */
public final class WeChatClipboard {

    private WeChatClipboard() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
