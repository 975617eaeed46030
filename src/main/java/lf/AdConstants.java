package lf;

import com.tortemex.news2.util.StorageDirs;

import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;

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

    /** The unit's ad type ("image", "linkplayimage", ...); null for no unit. */
    public static String getAdType(SplashCoverUnit unit) {
        return unit == null ? null : unit.getAdType();
    }

    /** The downloaded background picture of an ad (SplashAdPreloader names it detailImage.*). */
    public static File getImageFile(File adDir) {
        return findFile(adDir, "detailImage");
    }

    /** The downloaded link-play icon of an ad (SplashAdPreloader names it rightDownIcon.*). */
    public static File getLinkPlayFile(File adDir) {
        return findFile(adDir, "rightDownIcon");
    }

    private static File findFile(File adDir, String namePrefix) {
        File[] files = adDir == null ? null : adDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(namePrefix)) {
                    return file;
                }
            }
        }
        return null;
    }
}
