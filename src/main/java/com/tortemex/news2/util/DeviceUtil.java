/*
 * Collects device queries: screen and status-bar sizes, storage and memory totals, the local IPv4
 * address, notch and cutout detection by vendor, and a root check. Status-bar height is shared
 * through the preference key key_status_height_px, which getStatusBarHeightForActivity fills and
 * getStatusBarHeightCached reads. Root detection runs shell commands through execCommand, first
 * probing fixed su paths and then which su, and accepts a hit only when ls -l shows an execute
 * bit. Notch checks dispatch on the ROM type and reach vendor APIs by reflection, turning failures
 * into false.
 */
package com.tortemex.news2.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.NewsApp;
import common.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

public class DeviceUtil {

    /**
     * Tag passed to Logger when execCommand reports its exit status or an exception.
     */
    public static final String logTag = "com.tortemex.news2.util.k";

    /**
     * Lazily filled by getDeviceInfo; an empty value triggers a rebuild on the next call.
     */
    private static String cachedDeviceInfo;

    public static boolean isLowRamDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.isLowRamDevice();
    }

    /**
     * Matches devices whose manufacturer is HUAWEI and whose Build.DEVICE is one of four listed
     * codes, all compared case-insensitively.
     */
    private static boolean isHuaweiBuildDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && ("HWTAH".equalsIgnoreCase(Build.DEVICE)
                || "HWTAH-C".equalsIgnoreCase(Build.DEVICE)
                || "unknownRLI".equalsIgnoreCase(Build.DEVICE)
                || "unknownRHA".equalsIgnoreCase(Build.DEVICE));
    }

    private static boolean isHuaweiTetDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && ("TET-AN00".equalsIgnoreCase(Build.DEVICE)
                || "TET-AN10".equalsIgnoreCase(Build.DEVICE)
                || "TET-AL00".equalsIgnoreCase(Build.DEVICE));
    }

    /**
     * Same manufacturer gate as above, but matched against Build.MODEL for eight listed model
     * names.
     */
    private static boolean isHuaweiModelListed() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && ("TAH-AN00".equalsIgnoreCase(Build.MODEL)
                || "TAH-N29".equalsIgnoreCase(Build.MODEL)
                || "TAH-AN00m".equalsIgnoreCase(Build.MODEL)
                || "TAH-N29m".equalsIgnoreCase(Build.MODEL)
                || "RLI-AN00".equalsIgnoreCase(Build.MODEL)
                || "RLI-N29".equalsIgnoreCase(Build.MODEL)
                || "RHA-AN00m".equalsIgnoreCase(Build.MODEL)
                || "RHA-N29m".equalsIgnoreCase(Build.MODEL));
    }

    private static boolean isSamsungFoldable() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        // Uppercasing turns "sm-f9160" into "SM-F9160" so it matches "SM-F9"; contains() accepts
        // the code anywhere in the model string.
        String modelUpper = model.toUpperCase();
        boolean isSamsungFoldable = modelUpper.contains("SM-F9")
                || modelUpper.contains("SM-W202");

        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && isSamsungFoldable;
    }

    public static int getStatusBarHeightCached() {
        try {
            // Reads the height stored by getStatusBarHeightForActivity; 0 means nothing stored
            // yet, and any exception from preference access also yields 0.
            return PreferenceUtils.getInt(NewsApp.getApplication(), "key_status_height_px", 0);
        } catch (Exception e) {
            return 0;
        }
    }


    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            if (state == null)
                return false;

            boolean isExternalStorageWriteable = false;
            // Only MEDIA_MOUNTED counts, so a read-only mount fails here, and a mounted volume
            // still needs a writable root directory below.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // We can read and write the media
                isExternalStorageWriteable = true;
            }

            // 然后至少要能对它【写】
            return isExternalStorageWriteable && Environment.getExternalStorageDirectory().canWrite();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins model and release with an underscore and URL-encodes it, so a model "AB C" on release
     * "13" gives "AB+C_13". If encoding throws, the unencoded join already assigned is returned;
     * the fallback literal is returned only if building the join throws.
     */
    private static String buildDeviceInfo() {
        String deviceInfo = "IFENGVIDEO5_Platform_Android";
        try {
            deviceInfo = Build.MODEL + "_" + Build.VERSION.RELEASE;
            deviceInfo = URLEncoder.encode(deviceInfo, "utf-8");
        } catch (Exception e) {
            // ignored
        }

        return deviceInfo;
    }

    /**
     * Tries each directory with "su" appended, stopping at the first file that exists and whose ls
     * -l listing shows it executable.
     */
    private static boolean isRootedByPath() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        try {
            for (String path : paths) {
                path += "su";
                if (new File(path).exists() && isSuExecutable(path)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean isRootedByWhich() {
        String[] command = {"which", "su"};
        String stdOut = execCommand(command);
        // which prints the path of su, which is then checked with ls -l; empty output means su was
        // not found on the search path.
        return !TextUtils.isEmpty(stdOut) && isSuExecutable(stdOut);
    }

    public static int dpToPxWithContext(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * Runs the command and returns its standard output with lines joined and no separators; on any
     * exception the output collected so far, possibly empty, is returned.
     */
    public static String execCommand(String[] command) {
        StringBuilder output = new StringBuilder();
        BufferedReader in = null;

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = "";
            // Output is drained before waitFor so the child cannot stall on a full output pipe;
            // the exit code only selects the log message and never changes the result.
            while ((str = in.readLine()) != null) {
                output.append(str);
            }

            if (process.waitFor() == 0) {
                Logger.info(logTag, "exec cmd success");
            } else {
                Logger.info(logTag, "exec cmd fail");
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        } finally {
            // The process is destroyed and the reader closed in finally, so both are released on
            // success and failure alike.
            if (process != null) {
                process.destroy();
            }

            if (in != null) {
                DeviceFileUtils.closeQuietly(in);
            }
        }

        return output.toString();
    }

    public static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                try {
                    // Returns the first non-loopback IPv4 address across all interfaces in
                    // enumeration order; a 4-byte address array marks IPv4, so IPv6 addresses are
                    // skipped.
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                            if (!inetAddress.isLoopbackAddress() && inetAddress.getAddress().length == 4) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Also returned when there is no connected active network, no matching address, or
        // enumeration throws.
        return "0.0.0.0";
    }

    /**
     * getRealMetrics reports the full display, including areas covered by system bars, unlike
     * getScreenHeight below.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform dimen by name; a zero id means the resource is absent and the result
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int getStatusBarHeightForActivity(Activity activity) {
        // A positive stored value skips the resource lookup; only positive results are stored, so
        // a device reporting 0 looks the dimen up again on every call.
        int result = getStatusBarHeightCached();
        if (result > 0) {
            return result; // 设置后直接返回
        }

        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }

        if (result > 0) {
            PreferenceUtils.saveInt(activity, "key_status_height_px", result); // 缓存值
        }

        return result;
    }

    public static long getStorageTotalBytes(String rootDir) {
        try {
            StatFs statFs = new StatFs(rootDir);

            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();

            // Total size is block size times block count, e.g. 4096-byte blocks × 1,000,000 blocks
            // = 4,096,000,000 bytes; -1 signals a path StatFs rejects.
            return blockSize * blockCount;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long getTotalMemoryMb(Context context) {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            final int TOTAL_MEMORY_INDEX_IN_PROC_FILE = 1; // unit is KB
            final int UNIT_KB = 1024;
            // Takes the second whitespace-separated field of the first line of /proc/meminfo, in
            // kB, and divides by 1024: "MemTotal: 3915520 kB" gives 3915520 / 1024 = 3823 MB.
            long totalMemory = Long.valueOf(br.readLine().split("\\s+")[TOTAL_MEMORY_INDEX_IN_PROC_FILE]).intValue() / UNIT_KB;
            br.close();
            return totalMemory;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Built once and then served from cachedDeviceInfo while the cached value is non-empty.
     */
    public static String getDeviceInfo() {
        if (TextUtils.isEmpty(cachedDeviceInfo)) {
            cachedDeviceInfo = buildDeviceInfo();
        }

        return cachedDeviceInfo;
    }

    /**
     * getMetrics gives the app's usable display area, which can leave out system decoration such
     * as the navigation bar, so it may be smaller than getRealScreenHeight.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static boolean hasHuaweiNotch(Context context) {
        try {
            ClassLoader classloader = context.getClassLoader();
            Class<?> hwNotchSizeUtil = classloader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invokes the static, no-argument hasNotchInScreen of HwNotchSizeUtil loaded through
            // the app class loader; a missing class or method, or any other exception or error, is
            // logged or ignored and yields false.
            return (boolean) hasNotchInScreen.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Logger.error("test", "hasNotchInScreen Exception");
        } catch (Throwable e) {
            // ignored
        }

        return false;
    }

    /**
     * Reports the system feature named in the constant through PackageManager, with no reflection
     * or exception handling.
     */
    public static boolean hasOppoNotch(Context context) {
        final String OPPO_HAS_NOTCH_IN_SCREEN = "com.oppo.feature.screen.heteromorphism";
        return context.getPackageManager().hasSystemFeature(OPPO_HAS_NOTCH_IN_SCREEN);
    }

    public static boolean hasVivoNotch(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> featureClass = classLoader.loadClass("android.util.FtFeature");

            Method method = featureClass.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport(int) of FtFeature with the notch flag noted beside
            // the call; reflection failures print a stack trace and fall back to false.
            return (boolean) method.invoke(featureClass, 0x00000020); // 是否有凹槽
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // ignored
        }
        return false;
    }

    public static boolean hasXiaomiNotch(Context context) {
        final String SYSTEM_PROPERTIES = "android.os.SystemProperties";
        final String KEY = "ro.miui.notch";
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> aClass = classLoader.loadClass(SYSTEM_PROPERTIES);
            Method get = aClass.getMethod("getInt", String.class, int.class);
            // Reads the ro.miui.notch system property through reflection on
            // SystemProperties.getInt with default 0; only the value 1 counts as a notch.
            int ret = (int) get.invoke(aClass, KEY, 0);
            return ret == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks RomUtils.isEmui, isOppo, isVivo and isMiui in that order and uses the first match's
     * vendor check; any other ROM reports no notch.
     */
    public static boolean hasNotch(Context context) {
        if (RomUtils.isEmui()) {
            return hasHuaweiNotch(context);
        }

        if (RomUtils.isOppo()) {
            return hasOppoNotch(context);
        }

        if (RomUtils.isVivo()) {
            return hasVivoNotch(context);
        }

        if (RomUtils.isMiui()) {
            return hasXiaomiNotch(context);
        }

        return false;
    }

    private static boolean isSuExecutable(String path) {
        try {
            String[] command = {"ls", "-l", path};
            String stdOut = execCommand(command);
            // At least four characters are needed because index 3 is read; in an ls -l listing
            // such as "-rwsr-xr-x" that is the owner execute position, where 's' (setuid with
            // execute) or 'x' marks an executable.
            if (stdOut != null && stdOut.length() >= 4) {
                char flag = stdOut.charAt(3);
                // 查看权限 (第一个字符为 -, 第二个字符为 r, 第三个字符为 w)
                if (flag == 's' || flag == 'x') {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The path probe runs first; the which fallback runs only when no listed directory holds an
     * executable su.
     */
    public static boolean isRooted() {
        return isRootedByPath() || isRootedByWhich();
    }

    public static String getDefaultCode() {
        return "0";
    }

    /**
     * Separate from hasNotch: matches Huawei sensor or listed devices, Samsung model codes, or
     * four listed models, using no vendor API beyond a system-feature query.
     */
    public static boolean hasCutoutScreen() {
        return hasHuaweiCutoutSensor() || isSamsungFoldable() || isSpecialModelList();
    }

    private static boolean isSpecialModelList() {
        // Compared case-insensitively against Build.MODEL regardless of manufacturer.
        return "DIA-AN00".equalsIgnoreCase(Build.MODEL)
                || "MGI-AN00".equalsIgnoreCase(Build.MODEL)
                || "BRT-W09".equalsIgnoreCase(Build.MODEL)
                || "agm3-w09hn".equalsIgnoreCase(Build.MODEL);
    }

    private static boolean hasHuaweiCutoutSensor() {
        try {
            // Any exception from the four checks is printed and treated as no match.
            if (hasHuaweiPostureSensor() || isHuaweiBuildDevice() || isHuaweiModelListed() || isHuaweiTetDevice()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean hasHuaweiPostureSensor() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            final String HUAWEI_FEATURE = "com.huawei.hardware.sensor.posture";
            // Uses the application context, so no caller context is needed; the feature query runs
            // only when the manufacturer is HUAWEI.
            Context context = NewsApp.getApplication();
            PackageManager packageManager = context.getPackageManager();
            return packageManager.hasSystemFeature(HUAWEI_FEATURE);
        }

        return false;
    }
}
