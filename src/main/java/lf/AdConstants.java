package lf;

import com.tortemex.news2.util.StorageDirs;

import java.io.File;

import common.Logger;

/** The splash ads' log tag and the folder their downloaded files live in (one subfolder per ad id). */
public class AdConstants {
    public static final String TAG = "SplashAd";

    public static String getSplashAdDir() {
        return new File(StorageDirs.getAppCacheDir(), "splash").getAbsolutePath();
    }

    public static void logFail(String message) {
        Logger.error(TAG, message);
    }
}
