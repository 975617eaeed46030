package appdata;

import android.content.Context;

import com.talnoria.baselib.util.AndroidVersion;

/** Screen values the start reads. */
public final class AppDataCache {
    private AppDataCache() {
    }

    public static int getStatusBarHeight(Context context) {
        return AndroidVersion.getStatusBarHeight(context);
    }

    /** The file suffix of a link's last path part, with its dot (".jpg"); empty when it has none. */
    public static String getFileSuffix(String url) {
        if (url == null) {
            return "";
        }
        String name = android.net.Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase();
    }
}
