package web;

import android.net.Uri;

/**
 * Adds query parameters to a link.
 */
public class UrlParams {

    /** Appends key=value (encoded) with "?" or "&" as the link needs. */
    public static String append(String url, String key, String value) {
        String pair = Uri.encode(key) + "=" + Uri.encode(value);
        return url + (url.contains("?") ? "&" : "?") + pair;
    }
}
