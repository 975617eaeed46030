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
}
