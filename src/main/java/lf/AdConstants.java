package lf;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.util.StorageDirs;

import java.io.File;

import adcache.AdCacheManager;
import common.Logger;

/** The splash ads' log tag and the folder their downloaded files live in (one subfolder per ad id). */
public class AdConstants {
    public static final String TAG = "SplashAd";
    /** The log tag shared by every ad kind (SDK splash included). */
    public static final String STR_ALL_AD_TAG = "AllAd";

    public static String getSplashAdDir() {
        return new File(StorageDirs.getAppCacheDir(), "splash").getAbsolutePath();
    }

    /** A splash ad that could not be shown: its failure is logged with its ad type. */
    public static void reportLoadFailure(Context context, SplashCoverUnit unit) {
        logFail("splash ad load failed, type " + getAdType(unit));
    }

    /** The splash page is gone: the window leaves full screen so the status bar comes back. */
    public static void clearSplashState(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The splash ad left the screen: if it was never counted as shown, it no longer waits for it. */
    public static void releaseAd(String adId) {
        AdCacheManager.getInstance().markRemoved(adId);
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

    /** The downloaded video of an ad (SplashAdPreloader names it videoUrl.*). */
    public static File getVideoFile(File adDir) {
        return findFile(adDir, "videoUrl");
    }

    /** The height in pixels of the window the splash ad fills; 0 without an activity. */
    public static int getWindowHeight(Activity activity) {
        return activity == null ? 0 : activity.getResources().getDisplayMetrics().heightPixels;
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
