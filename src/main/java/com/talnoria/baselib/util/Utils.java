/*
 * Static Android helpers used across the app. They cover dp, px and sp conversion and screen
 * measurement, status bar and window-flag control, the soft keyboard, text styling and spans,
 * number, date and URL parsing with fallbacks, MD5 hashing, BitSet packing, weighted random
 * choice, and click and request throttling. When no Context is passed, most helpers take one from
 * ActivityTracker, either the current activity or the application context, and fail if it supplies
 * none. Static fields carry state from one call to the next. For example, the status bar methods
 * record the window's color when entering full mode and restore it when leaving, and the click
 * throttles share one timestamp. The short methods at the end forward to the helpers above under
 * other names.
 */
package com.talnoria.baselib.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.LruCache;

import com.talnoria.baselib.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.zip.ZipFile;

import callback.Callback2;
import device.DeviceInfo;
import toast.ToastUtil;
import storage.PathHelper;

public class Utils {

    /**
     * Created on first use by getMainHandler and bound to the main Looper. postToMainThread and
     * postToMainThreadDelayed post through it.
     */
    public static Handler mainHandler;

    /**
     * WHITE is the marker for "no color recorded yet". The status bar methods store the window's
     * color here only while it still equals WHITE, and restore it only when it differs. A status
     * bar that really is white therefore cannot be saved and restored.
     */
    public static int originalStatusBarColor = Color.WHITE;

    /**
     * getScreenWidth updates this on every successful measurement. It is returned unchanged when
     * the context is null or the lookup throws, so it stays 1 until a measurement succeeds.
     */
    private static int screenWidth = 1;

    /**
     * getScreenHeight and getRealScreenHeight both write this value. The last successful
     * measurement is returned when a later lookup fails.
     */
    private static int screenHeight = 1;

    /**
     * These shared formats use the default locale and time zone. SimpleDateFormat is not
     * synchronized, so concurrent use from several threads needs outside locking. For example,
     * parseDateTimeMillis reads "2024-01-02 03:04:05" through dateTimeFormat.
     */
    public static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Pattern "yyyy.M.d" does not pad, so the second of March 2024 prints as "2024.3.2".
     * formatRelativeTime uses this format for times eight days or more in the past.
     */
    public static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.M.d");
    public static DateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    public static DateFormat monthDayTimeFormat = new SimpleDateFormat("M.d HH:mm");
    public static DateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.M.d HH:mm");
    /**
     * Unlike dotDateFormat, this pattern pads month and day to two digits, so the same date prints
     * as "2024.03.02".
     */
    public static SimpleDateFormat paddedDotDateFormat = new SimpleDateFormat("yyyy.MM.dd");


    /**
     * The static block sets rounding to UP, so 1.21 formats as "1.3" and 1.0 formats as "1".
     */
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    /**
     * formatWordCount changes this format's rounding mode for the length of one call. Afterwards
     * it leaves the mode at HALF_EVEN.
     */
    public static DecimalFormat wanDecimalFormat = new DecimalFormat("#.#");
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");

    /**
     * Always at least two digits: 5 gives "05" and 123 gives "123".
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Always exactly two decimals: 3 gives "3.00" and 2.345 gives "2.35" under the default
     * HALF_EVEN rounding. priceFormat refers to this same instance.
     */
    public static DecimalFormat fixedTwoDecimalFormat = new DecimalFormat("0.00");

    /**
     * One Paint shared by every overlayDrawable call. Its transfer mode is set to SRC_IN just
     * before drawing and cleared right after, so other users of the Paint see no transfer mode.
     */
    public static final Paint bitmapPaint = new Paint();

    /**
     * Set once when the class loads, so it does not change if the process keeps running into a new
     * year.
     */
    public static String currentYear = "";

    /**
     * Yesterday's date as "yyyy.M.d", also fixed when the class loads.
     */
    public static String yesterdayDate = "";

    /**
     * Null until isSpecialChannel runs for the first time. After that it caches the answer for the
     * life of the process.
     */
    private static Boolean isSpecialChannel;
    /**
     * Time of the last accepted action, shared by isIntervalElapsed and by every alias that
     * forwards to it. Zero at start, so the first check passes.
     */
    private static long lastActionTime;

    /**
     * Holds the last allowed request time for up to 20 ids. An id pushed out of the cache is
     * treated as never seen, so its next request is allowed.
     */
    static LruCache<Integer, Long> lastRequestTimes = new LruCache<>(20);

    static {
        // Must run before any use of oneDecimalFormat, which is why it sits in the static
        // initializer.
        oneDecimalFormat.setRoundingMode(RoundingMode.UP);

        // The single Date taken here feeds both yesterdayDate and currentYear, so the two values
        // are consistent with each other.
        Date currentDate = new Date();

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // Subtracting one calendar day rolls month and year correctly: from the first of March
            // the result is the last day of February.
            calendar.add(Calendar.DATE, -1);
            yesterdayDate = new SimpleDateFormat("yyyy.M.d").format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            currentYear = new SimpleDateFormat("yyyy").format(currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int smallIntLimit = 214748364;
    public static int bigIntLimit = 214748365;


    /**
     * Returns true when the library loads and false only when both attempts fail. The first
     * attempt uses the normal library search by name. The fallback loads an absolute system path:
     * for "foo" it tries "/system/lib/libfoo.so". Only UnsatisfiedLinkError is caught, so other
     * errors propagate.
     */
    public static boolean loadLibrarySafely(String lib) {
        try {
            System.loadLibrary(lib);
        } catch (UnsatisfiedLinkError e) {
            StringBuilder nativeLibPath = new StringBuilder();
            nativeLibPath.append("/system/lib/").append("lib").append(lib).append(".so");
            try {
                System.load(nativeLibPath.toString());
            } catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 中文字数格式化，以万字为单位
     *
     * @param num
     * @return
     */
    public static String formatWordCount(float num) {

        wanDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        String wanCount = wanDecimalFormat.format((int) (num / 10000f));

        // Removes a trailing ".0", so a formatted "12.0" would shrink to "12".
        if (wanCount.endsWith(".0")) {
            wanCount = wanCount.substring(0, wanCount.length() - 2);
        }

        wanDecimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);

        return wanCount + "万字";
    }

    /**
     * 为view设置背景
     *
     * @param view
     */
    public static void setPressedBackground(View view) {
        // ImageViews get the pressed effect on their image, and other views on their background.
        // Only BitmapDrawable sources are changed. Any other drawable, or none, leaves the view as
        // it was.
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            setPressedImageDrawable((ImageView) view);
        } else {
            Drawable pressedDrawable = createPressedStateDrawable(view.getBackground());
            if (pressedDrawable == null) {
                return;
            }
            view.setBackgroundDrawable(pressedDrawable);
        }
    }

    /**
     * 解析url参数,返回key-value键值集合
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseQueryParams(String url) {
        // Returns an empty map, never null, for a null or empty URL.
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        String[] p = url.split("&|\\?");
        for (String str : p) {
            int index = str.indexOf("=");
            if (index >= 0) {
                String key = str.substring(0, index);
                String value = str.substring(index + 1);
                // Pairs with an empty key or value are skipped. Keys are lowercased with the
                // default locale, so keys differing only in case collapse into one entry and the
                // later value wins.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        map.put(key.toLowerCase(Locale.getDefault()), URLDecoder.decode(value));
                    } catch (IllegalArgumentException e) {
                        map.put(key.toLowerCase(Locale.getDefault()), value);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 设置imageView focused背景状态
     *
     * @param view
     */
    private static void setPressedImageDrawable(ImageView view) {
        // Returns without change when the ImageView has no image.
        if (view == null || view.getDrawable() == null) {
            return;
        }
        Drawable pressedDrawable = createPressedStateDrawable(view.getDrawable());
        if (pressedDrawable == null) {
            return;
        }
        view.setImageDrawable(pressedDrawable);
    }

    /**
     * 将指定背景破坏掉一定程度的透明度,然后返回一个focus状态下的新的图片
     *
     * @param drawable
     * @param alpha    透明度
     * @return 混合后新的图片
     */
    @NonNull
    public static Drawable overlayDrawable(Drawable drawable, float alpha) {
        // Non-bitmap drawables are returned unchanged. For bitmaps the result is a new same-size
        // bitmap, and the source bitmap is not modified.
        if (drawable instanceof BitmapDrawable) {
            // With alpha 0.6 this gives 153, which is "99" in hex, so the fill color is
            // "#99FFFFFF": white at 60% opacity.
            int color = (int) (alpha * 255);
            String hexColor = Integer.toHexString(color);
            int overlayColor = Color.parseColor("#" + hexColor + "FFFFFF");
            Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(resultBitmap);
            // The canvas is first filled with the translucent color. SRC_IN then keeps the source
            // pixel colors but multiplies their alpha by the fill's alpha. The result is the
            // original image drawn at about 60% opacity, and transparent areas stay transparent.
            c.drawColor(overlayColor);
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(srcBitmap, 0, 0, bitmapPaint);
            bitmapPaint.setXfermode(null);
            drawable = new BitmapDrawable(resultBitmap);
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    /**
     * 为目标drawable创建focused状态下的drawable背景
     *
     * @param srcDrawable 背景状态图片
     * @return 混合后新的图片
     */
    public static Drawable createPressedStateDrawable(Drawable srcDrawable) {
        // StateListDrawable uses the first entry whose states match. The empty state set matches
        // everything, so the pressed entry must be added before it, or the pressed look would
        // never appear. Returns null for any source that is not a BitmapDrawable.
        if (srcDrawable instanceof BitmapDrawable) {
            StateListDrawable drawable = new StateListDrawable();
            Drawable pressedDrawable = overlayDrawable((BitmapDrawable) srcDrawable, 0.6f);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[]{}, srcDrawable);
            return drawable;
        }
        return null;
    }

    /**
     * Each byte is masked to 0..255, so negative bytes do not produce sign-extended "ffffff"
     * prefixes. Single digits are padded with '0': 0x0A becomes "0a". The result is lowercase and
     * twice the array length.
     */
    private static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                hex += "0";
            }
            hex += str;
        }
        return hex;
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceUuid(context);
    }

    /**
     * MD5签名
     *
     * @param content
     * @return
     */
    public static String md5(String content) {
        // The String is encoded with the platform default charset before hashing, so the same text
        // can hash differently on platforms with another default. A null argument throws
        // NullPointerException. The result is a 32-character lowercase hex string.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes());
            byte[] digest = md.digest();
            return bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * 将内容转成小写后做MD5签名
     *
     * @param content
     * @return
     */
    public static String md5LowerCase(String content) {
        // Lowercases with the default locale, whose rules can differ for some letters, for example
        // dotted and dotless i in Turkish.
        return md5(content.toLowerCase(Locale.getDefault()));
    }

    /**
     * 获取用于存储下载文件的路径
     *
     * @param type
     * @return
     */
    @SuppressLint("SdCardPath")
    public static String getExternalDir(String type) {
        // Prefers the current activity and falls back to the application context when no activity
        // is tracked.
        Context context = ActivityTracker.getCurrentActivity();
        if (null == context) {
            context = ActivityTracker.getContext();
        }
        return getStorageDirectory(context, type);
    }

    /**
     * 获取用于存储下载文件的路径
     *
     * @param context
     * @param type
     * @return
     */
    @SuppressLint("SdCardPath")
    public static String getStorageDirectory(Context context, String type) {
        // On the legacy path the type argument is ignored and the external storage root is
        // returned. Otherwise the path is the app-specific external files directory for that type.
        boolean result = shouldUseLegacyStorage(context);
        String path = null;
        if (result) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = context.getExternalFilesDir(type).getAbsolutePath();
        }
        return path;
    }

    /**
     * 是否仍使用外部存储根目录（Android 12以上且targetSdkVersion高于31时不再使用）
     *
     * @param context
     * @return
     */
    public static boolean shouldUseLegacyStorage(Context context) {
        try {
            // Example: a device on API 31 with targetSdkVersion 33 gives false, so app-specific
            // storage is used. A device on API 30 gives true whatever the target. Any exception,
            // such as a null context, also gives true.
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion > Build.VERSION_CODES.S);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 获取用于存储下载文件的路径，公开的
     *
     * @return
     */
    @SuppressLint("SdCardPath")
    public static String getPicturesDirectory() {
        return getExternalDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 带SmartBar的设备上隐藏虚拟导航栏
     *
     * @param view
     */
    public static void hideNavigationBar(View view) {
        // Acts only when hasSmartBar reports one. Otherwise the view is left untouched.
        if (hasSmartBar()) {
            hideNavigationBarByFlag(view);
        }
    }

    /**
     * 从字符串中解析出double数值。
     *
     * @param value
     * @return
     */
    public static double parseDoubleSafely(String value) {
        // DecimalFormat.parse reads the longest leading number using the default locale's symbols.
        // So "3.5abc" gives 3.5, and "abc", an empty string or null gives 0 with the stack trace
        // printed.
        double d = 0;
        NumberFormat nf = new DecimalFormat("#.###");
        try {
            Number n = nf.parse(value);
            d = n.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 判断是否开启了自动购买的配置
     *
     * @return
     */
    public static boolean isAutoBuyEnabled() {
        // Reads the private "USERDATA" preferences and returns false when the "book_auto_buy" flag
        // was never written.
        String key = "USERDATA";
        SharedPreferences preferences = ActivityTracker.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getBoolean("book_auto_buy", false);
    }

    /**
     * 尝试解析整型数值参数。
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        // Catches every exception, so null, "", "12a" and values beyond the int range all return
        // defaultValue.
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 解析尺寸值
     *
     * @param resId
     * @return
     */
    public static int getDimenPixels(int resId) {
        float dimension = ActivityTracker.getContext().getResources().getDimension(resId);
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes: 10.6 becomes
        // 11.
        return (int) (dimension + 0.5f);
    }

    /**
     * 解析比例值参数。
     *
     * @param ratio
     * @param defaultRatio
     * @return
     */
    public static float parseRatio(String ratio, float defaultRatio) {
        // "16:9" gives about 1.778. A missing ':', extra parts such as "1:2:3", or non-numeric
        // parts leave defaultRatio. A zero denominator does not throw in float arithmetic: "4:0"
        // gives Infinity.
        float ratioValue = defaultRatio;
        try {
            if (!TextUtils.isEmpty(ratio) && ratio.contains(":")) {
                String[] split = ratio.split(":");
                if (split.length == 2) {
                    ratioValue = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ratioValue;
    }

    /**
     * 获取窗口可见区域的高度，不超过指定的最大值
     *
     * @param context
     * @param maxHeight
     * @return
     */
    public static int getVisibleDisplayHeight(Context context, int maxHeight) {
        // A Context that is not an Activity, or one without a window or decor view, returns
        // maxHeight. The visible frame excludes areas such as the status bar or a shown keyboard,
        // and the result is capped at maxHeight.
        int height = maxHeight;
        if (context instanceof Activity) {
            Rect rect = new Rect();
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.getWindowVisibleDisplayFrame(rect);
                    height = rect.bottom - rect.top;
                }
            }
        }
        return height <= maxHeight ? height : maxHeight;
    }

    /**
     * 在指定坐标处查找可点击的view并执行点击
     *
     * @param view
     * @param x
     * @param y
     * @return 是否执行了点击
     */
    public static boolean performClickAt(View view, float x, float y) {
        // x and y are in the coordinate space of view's parent. Before recursing, they are shifted
        // by this view's left and top, so children receive coordinates in their own parent's
        // space. Example: a group at left 100 passes x 150 to its children as 50.
        if (view == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Children are tried in index order and the first one that handles the point wins.
                // A child that handles it stops both the search and the group's own click.
                if (performClickAt(group.getChildAt(i), x - view.getLeft(), y - view.getTop())) {
                    return true;
                }
            }
        }
        // The bounds test is strict, so a point exactly on an edge counts as outside.
        if (view.isClickable() && x > view.getLeft() && y > view.getTop() && x < view.getRight()
                && y < view.getBottom()) {
            view.performClick();
            return true;
        }
        return false;
    }

    /**
     * 获取窗口可见区域的宽度，不超过指定的最大值
     *
     * @param context
     * @param maxWidth
     * @return
     */
    public static int getVisibleDisplayWidth(Context context, int maxWidth) {
        // Width counterpart of getVisibleDisplayHeight, with the same fallback to maxWidth and the
        // same cap.
        int width = maxWidth;
        if (context instanceof Activity) {
            Rect rect = new Rect();
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.getWindowVisibleDisplayFrame(rect);
                    width = rect.right - rect.left;
                }
            }
        }
        return width <= maxWidth ? width : maxWidth;
    }

    /**
     * 尝试解析长整型数值参数。
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static long parseLongOrDefault(String str, long defaultValue) {
        // Same fallback rules as parseIntOrDefault, but with the long range.
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 实现一个当前有效的pxToDp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDpWithContext(Context context, final int pxValue) {
        // Rounds to the nearest dp: 300 px at density 3 gives 100, and 301 px gives 100.33, which
        // becomes 100.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * 将dp值转成pixel数值
     *
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        try {
            // Uses the current activity's density when there is one. Otherwise it uses the
            // application context.
            Context context = ActivityTracker.getCurrentActivity();
            if (context == null) {
                context = ActivityTracker.getContext();
            }
            final float scale = context.getResources().getDisplayMetrics().density;
            // 16 dp at density 2.75 is 44, plus 0.5 gives 44.5, truncated to 44.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when getting the density failed. The dp value is then returned as pixels,
        // with the fraction dropped.
        return (int) dp;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // A null context or a failed lookup returns the cached screenHeight from an earlier call,
        // which starts as 1.
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                screenHeight = wm.getDefaultDisplay().getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenHeight;
    }


    /**
     * 获取屏幕真实高度，包含虚拟导航栏的高度
     *
     * @param context
     * @return
     */
    public static int getRealScreenHeight(Context context) {
        int realHeight = 1;
        try {
            // getRealMetrics reports the full display size, including system decorations such as a
            // navigation bar. The value is also stored in screenHeight, so later getScreenHeight
            // fallbacks return it.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            }
            realHeight = metrics.heightPixels;
            screenHeight = realHeight;
            return realHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. Falls back to the display height that getScreenHeight
        // reports.
        return getScreenHeight(context);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Same caching rules as getScreenHeight, applied to screenWidth.
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                screenWidth = wm.getDefaultDisplay().getWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenWidth;
    }

    /**
     * 获取屏幕宽度(dp)
     *
     * @param context
     * @return
     */
    public static int getScreenWidthDp(Context context) {
        // Converts with the application context's density through pxToDp.
        return pxToDp(getScreenWidth(context));
    }

    /**
     * 设置view的图层类型
     *
     * @param view
     * @param layerType
     */
    public static void setLayerType(View view, int layerType) {
        setLayerType(view, layerType, null);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        // Null views are ignored. A null Paint lets the view use its default layer paint.
        if (view != null) {
            view.setLayerType(layerType, paint);
        }
    }


    /**
     * 是否支持通知栏颜色设置
     *
     * @return
     */
    public static boolean supportsStatusBarColor() {
        // Always returns true, so every supportsStatusBarColor check in the status bar methods
        // passes.
        return true;
    }

    public static boolean isFeatureEnabled() {
        return true;
    }




    /**
     * 显示软键盘
     *
     * @param view
     */
    public static void showSoftInput(View view) {
        // The keyboard is requested only while the input method manager reports it is accepting
        // text. SHOW_FORCED keeps it open until it is hidden explicitly.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ActivityTracker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 延迟显示软键盘
     *
     * @param view
     * @param delayMillis
     */
    public static void showSoftInputDelayed(final View view, long delayMillis) {
        // The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
        // thread with a prepared Looper, such as the main thread. Otherwise the constructor
        // throws.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Utils.showSoftInput(view);
            }
        }.sendEmptyMessageDelayed(0, delayMillis);
    }

    /**
     * 显示软键盘
     *
     * @param view
     */
    public static void showSoftInputImplicit(View view) {
        // Same as showSoftInput, but with flag 0, which makes it an explicit request rather than a
        // forced show.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ActivityTracker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏当前焦点所在的软键盘
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        // hideSoftInputFromWindow uses the token of the window that holds the focused view.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open by SHOW_FORCED on screen.
        if (activity != null) {
            try {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                // 没有焦点view时忽略
            }
        }
    }

    /**
     * 隐藏view所在窗口的软键盘
     *
     * @param view
     */
    public static void hideSoftInputFromView(View view) {
        // Flag 0 hides the keyboard whichever way it was opened. The view must be attached for its
        // window token to be non-null.
        if (view != null) {
            ((InputMethodManager) ActivityTracker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 生成以类名为内容的日志标签
     */
    public static String classTag(Class<?> baseclass) {
        // Utils.class gives "[Utils]".
        return "[" + baseclass.getSimpleName() + "]";
    }

    /**
     * pixel值转成dp值
     *
     * @param px
     * @return
     */
    public static int pxToDp(int px) {
        // Uses the application context's density, which can differ from an activity with its own
        // configuration. pxToDpWithContext takes the density from a given context instead.
        final float scale
                = ActivityTracker.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5);
    }


    /**
     * 将文本中与正则匹配的部分高亮显示
     *
     * @param key    正则表达式
     * @param rawStr 原始文本
     * @return
     */
    @NonNull
    public static SpannableString highlightMatches(String key, String rawStr) {
        // key is compiled as a regular expression, so characters such as '.' or '(' in plain
        // search text change or break the match. Any exception, including a bad pattern, stops the
        // loop. Spans already set are kept and the string is returned.
        SpannableString spannable = new SpannableString(rawStr);

        try {
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                // Each match gets the yellow15 color resource, looked up again for every match.
                spannable.setSpan(new ForegroundColorSpan(ActivityTracker.getContext().getResources().getColor(R.color.yellow15)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A RelativeSizeSpan of 1f keeps the text size unchanged. Its overrides only call
                // super, so the span does not alter drawing.
                spannable.setSpan(new RelativeSizeSpan(1f) {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                    }

                    @Override
                    public void updateMeasureState(TextPaint ds) {
                        super.updateMeasureState(ds);
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            LogUtil.logMessage("$$$ Pattern throw Exception");
        }
        return spannable;
    }

    public static void removeCacheEntry(int key) {
        // intCache is a static field declared further down. Static fields are initialized in
        // textual order when the class loads, so it exists before any call.
        intCache.remove(key);
    }

    /**
     * Always posts, even from the main thread, so the runnable runs later and never inline. Any
     * Throwable it throws is printed instead of reaching the main Looper.
     */
    public static void postToMainThread(Runnable runnable) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs immediately when already on the main thread. Otherwise it posts through a new
        // main-thread Handler, with no exception guard.
        if (isMainThread()) {
            runnable.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    /**
     * 判断当前是否为主线程
     *
     * @return
     */
    public static final boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static Handler getMainHandler() {
        // Lazy creation without locking: concurrent first calls may each create a Handler. Both
        // target the main Looper, and the last one assigned stays in the field.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Delayed form of postToMainThread, with the same Throwable guard.
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }



    /**
     * 进行基于概率的随机选择。
     *
     * @param rates 各个可供选择的元素的概率权重集合。比例和并不要求一定是100，可以是任意实数，只要所有权重元素之间的比例关系没有发生变化就行。如["1", "1", "2"]将会被解析为[25, 25, 50]。注意不支持负数！
     * @return 根据概率权重随机到的数组元素下标
     */
    public static int pickRandomIndex(int[] rates) {
        // Passes an all-zero ban list, so every index is eligible.
        if (rates == null) {
            return 0;
        }
        int[] bannedIndices = new int[rates.length];
        return pickWeightedIndex(rates, bannedIndices);
    }

    /**
     * bannedIndices must be at least as long as rates. 0 marks an eligible index and 1 a skipped
     * one, and any other value counts as eligible. The draw r is 1..100. Each eligible weight adds
     * its truncated percentage share to a running edge, and the first index whose edge reaches r
     * is returned. Example: rates [1,1,2] give edges 25, 50 and 100, so r = 60 returns index 2.
     */
    public static int pickWeightedIndex(int[] rates, int[] bannedIndices) {
        if (rates == null) {
            return 0;
        }
        float totalRates = 0;
        for (int i = 0, size = rates.length; i < size; i++) {
            final int rate = rates[i];
            if (bannedIndices[i] == 0) {//允许访问
                totalRates += rate;
            }
        }
        // A zero total would divide by zero. Replacing it with 1 makes every share 0, so no edge
        // is reached and the index wraps to 0 below.
        final float totalRate = totalRates == 0 ? 1 : totalRates;
        Random random = new Random();
        final int r = random.nextInt(100) + 1;
        int rateEdge = 0;
        int selectedIndex = 0;
        for (int i = 0, size = rates.length; i < size; i++) {
            // Skipped entries still advance the index, so the value returned is a position in
            // rates, not a position among the eligible entries.
            if (bannedIndices[i] == 1) {//已经访问过了
                selectedIndex++;
                continue;
            }
            final float currentProb = rates[i];
            // Truncating each share can leave the last edge below 100. With [1,1,1] the edges are
            // 33, 66 and 99, so r = 100 passes every edge and the loop runs off the end.
            rateEdge += (int) ((currentProb / totalRate) * 100);
            if (r <= rateEdge) {
                break;
            }
            selectedIndex++;
        }
        // An index at or past the end, from a wrap or from all entries being skipped, becomes 0.
        // The Math.min after it then bounds the value by the array length.
        if (selectedIndex >= rates.length) {
            selectedIndex = 0;
        }
        selectedIndex = Math.min(selectedIndex, rates.length - 1);
        return selectedIndex;
    }

    /**
     * 从字符串中解析出整型数值。
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static int parseIntOrFallback(String value, int defaultValue) {
        // Same behavior as parseIntOrDefault. Any parse failure, including null, returns
        // defaultValue.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 返回列表的元素个数，列表为null时返回0。
     *
     * @param list
     * @return
     */
    public static int listSizeOrZero(List<?> list) {
        // Returns 0 for null and for an empty list.
        if (list == null || list.size() < 1) {
            return 0;
        } else {
            return list.size();
        }
    }


    /**
     * 从父容器里面移除子view
     *
     * @param child
     */
    public static void removeFromParent(View child) {
        // Only detaches from a ViewGroup parent. A view attached directly to a window root of
        // another ViewParent type stays attached.
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup && child != null) {
                ((ViewGroup) parent).removeView(child);
            }
        }
    }

    /**
     * 设置字体加粗
     *
     * @param textView
     */
    public static void setBold(TextView textView) {
        if (textView == null) {
            return;
        }
        // Fake bold is applied through the TextView's own paint, so it affects all of that view's
        // text without changing the typeface. Because the paint is changed in place, the view is
        // not invalidated here and the change shows when it next draws.
        TextPaint msgTextpaint = textView.getPaint();
        msgTextpaint.setFakeBoldText(true);
    }

    /**
     * 设置字体加粗，画笔为空时不处理
     *
     * @param textView
     */
    public static void setFakeBold(TextView textView) {
        // Null-checked on both the view and its paint. The bold aliases and setFontWeight forward
        // here.
        if (textView != null) {
            Paint paint = textView.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
    }

    /**
     * 取消字体加粗
     *
     * @param textView
     */
    public static void clearFakeBold(TextView textView) {
        // Reverses setFakeBold, with the same null checks.
        if (textView != null) {
            Paint paint = textView.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(false);
            }
        }
    }

    /**
     * 从文件路径中得到文件名
     *
     * @param path
     * @return
     */
    public static String getFileNameWithoutExtension(String path) {
        // Returns the name between the last '/' and the last '.'. "/a/b/book.txt" gives "book". A
        // path without '/', a dot only before the last slash as in "/a.b/c", or a null or empty
        // path gives null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String result = null;
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        if (start != -1 && end > start) {
            result = path.substring(start + 1, end);
        }
        return result;
    }

    /**
     * 给文字加描边
     *
     * @param textView
     * @param textSize
     */
    public static void setStrokeText(TextView textView, int textSize) {
        if (textView == null) {
            return;
        }
        // Compares the view's text size in pixels with 14 dp rounded to whole pixels. Only an
        // exact match gets fake bold; every other size gets a stroke.
        if (textView.getTextSize() == Utils.dp2px(14)) {
            Utils.setBold(textView);
        } else {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            // The stroke width scales with the textSize argument, not the view's size: 35 gives 35
            // × 2 / 700 = 0.1 px.
            textView.getPaint().setStrokeWidth(textSize * 2f / 700);
        }
    }


    /**
     * 设置沉浸式状态栏，只针对目前的activity
     *
     * @param activity
     * @param isFull
     */
    public static void setFullScreenStatusBar(Activity activity, boolean isFull) {
        // The activity must be non-null, because its window is read here before any check.
        Window window = activity.getWindow();
        setStatusBarMode(window, isFull);
    }

    /**
     * 设置通知栏模式：沉浸式或透明式
     *
     * @param window
     * @param isFull true-沉浸式，false-透明式
     */
    public static void setStatusBarMode(Window window, boolean isFull) {
        // In full mode the layout extends under a transparent status bar. Leaving full mode
        // restores the color recorded on entry and clears the fullscreen and no-limits flags.
        // Every step sits inside one try, so any exception stops the rest of the sequence and is
        // only printed.
        try {
            if (isFull) {
                if (AndroidVersion.isAtLeastLollipop()) {
                    //设置沉浸式
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The color is recorded only while the WHITE marker is still in place.
                    // Repeated full-mode calls therefore keep the first recorded color instead of
                    // overwriting it with TRANSPARENT.
                    if (originalStatusBarColor == Color.WHITE && Utils.supportsStatusBarColor()) {
                        originalStatusBarColor = window.getStatusBarColor();
                    }
                    if (Utils.supportsStatusBarColor()) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // SHORT_EDGES lets content extend into a display cutout on the short
                        // edges. This field exists only from API 28.
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(lp);
                    }
                }
                WindowManager.LayoutParams params = window.getAttributes();
                int bits = params.flags;
                boolean isFullScreen = ((bits & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
                // Adds FLAG_FULLSCREEN unless it is already set. Below API 28 it is also skipped
                // when AndroidVersion.isFullScreenFlagDisabled() reports true.
                if (!isFullScreen && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !AndroidVersion.isFullScreenFlagDisabled())) {
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(params);
                }
                // The empty branch means LAYOUT_NO_LIMITS is added only under the same condition
                // that allows FLAG_FULLSCREEN above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && AndroidVersion.isFullScreenFlagDisabled()) {
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            } else {
                if (AndroidVersion.isAtLeastLollipop()) {
                    //还原通知栏
                    int visibleMode = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(visibleMode);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A recorded color is put back. If nothing was recorded yet, the current color
                    // is stored instead, so a later full-mode call will not overwrite it.
                    if (originalStatusBarColor != Color.WHITE) {
                        if (Utils.supportsStatusBarColor()) {
                            window.setStatusBarColor(originalStatusBarColor);
                        }
                    } else if (Utils.supportsStatusBarColor()) {
                        originalStatusBarColor = window.getStatusBarColor();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                        window.setAttributes(lp);
                    }
                }
                WindowManager.LayoutParams params = window.getAttributes();
                int bits = params.flags;
                // FLAG_FULLSCREEN is cleared only if set, which avoids a needless setAttributes
                // call.
                boolean isFullScreen = ((bits & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
                if (isFullScreen) {
                    params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(params);
                }
                //取消不限制布局边界的标记
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setStatusBarMode with two differences: no try/catch, so exceptions reach the
     * caller, and LAYOUT_NO_LIMITS is never touched.
     */
    public static void setStatusBarCompat(Window window, boolean isFull) {
        if (isFull) {
            if (AndroidVersion.isAtLeastLollipop()) {
                //设置沉浸式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (originalStatusBarColor == Color.WHITE && Utils.supportsStatusBarColor()) {
                    originalStatusBarColor = window.getStatusBarColor();
                }
                if (Utils.supportsStatusBarColor()) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
            }
            WindowManager.LayoutParams params = window.getAttributes();
            int bits = params.flags;
            boolean isFullScreen = ((bits & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            if (!isFullScreen && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !AndroidVersion.isFullScreenFlagDisabled())) {
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(params);
            }
            // Below API 28, when isFullScreenFlagDisabled() is true, FLAG_FULLSCREEN is cleared
            // here even if it was already set before the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !AndroidVersion.isFullScreenFlagDisabled()) {
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(params);
            }
        } else {
            if (AndroidVersion.isAtLeastLollipop()) {
                //还原通知栏
                int visibleMode = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(visibleMode);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (originalStatusBarColor != Color.WHITE) {
                    if (Utils.supportsStatusBarColor()) {
                        window.setStatusBarColor(originalStatusBarColor);
                    }
                } else if (Utils.supportsStatusBarColor()) {
                    originalStatusBarColor = window.getStatusBarColor();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                    window.setAttributes(lp);
                }
            }
            WindowManager.LayoutParams params = window.getAttributes();
            int bits = params.flags;
            boolean isFullScreen = ((bits & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            if (isFullScreen) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Immersive mode always records the color, makes the status bar transparent and lets the
     * window draw its background. The layout flags and the cutout mode change only for an Activity
     * whose requested orientation is landscape. Leaving immersive mode restores the color and
     * cutout mode but does not touch the system UI flags or FLAG_FULLSCREEN.
     */
    public static void setImmersiveStatusBar(Context context, Window window, boolean immersive) {
        if (immersive) {
            if (AndroidVersion.isAtLeastLollipop()) {
                //设置沉浸式
                if (context instanceof Activity && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (originalStatusBarColor == Color.WHITE && Utils.supportsStatusBarColor()) {
                    originalStatusBarColor = window.getStatusBarColor();
                }
                if (Utils.supportsStatusBarColor()) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (context instanceof Activity && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Sets TRANSPARENT again regardless of supportsStatusBarColor.
                        window.setStatusBarColor(Color.TRANSPARENT);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(lp);
                    }
                }
            }
        } else {
            if (AndroidVersion.isAtLeastLollipop()) {
                //还原通知栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (originalStatusBarColor != Color.WHITE) {
                    if (Utils.supportsStatusBarColor()) {
                        window.setStatusBarColor(originalStatusBarColor);
                    }
                } else if (Utils.supportsStatusBarColor()) {
                    originalStatusBarColor = window.getStatusBarColor();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                    window.setAttributes(lp);
                }
            }
        }
    }

    public static int getStatusBarHeight(Context activity) {
        int statusBarHeight = 0;
        // Looks up the platform's own "status_bar_height" dimension and returns 0 when it is
        // missing. getDimensionPixelSize rounds, and any non-zero size comes out as at least 1 px.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 将子view在指定宽度内等间距排列
     *
     * @param view
     * @param width
     */
    public static void layoutChildrenEvenly(ViewGroup view, int width) {
        // Passes 0 as the minimum, so the count is simply the number of children.
        layoutChildrenEvenlyWithMin(view, width, 0);
    }

    /**
     * 将子view在指定宽度内等间距排列
     *
     * @param viewGroup
     * @param width
     * @param totalCount
     */
    public static void layoutChildrenEvenlyWithMin(ViewGroup viewGroup, int width, int totalCount) {
        try {
            // totalCount can raise the count above the real number of children. getChildAt then
            // returns null for the extra slots, the NullPointerException is caught, and children
            // laid out before it keep their new positions.
            int count = Math.max(totalCount, viewGroup.getChildCount());
            if (count == 0) {
                return;
            }
            View firstChild = viewGroup.getChildAt(0);
            if (firstChild == null) {
                return;
            }
            int child_width = firstChild.getWidth();
            // Every child is assumed to be as wide as the first one. Example: width 300 and three
            // children of 60 give space (300 − 180) / 2 = 60, and lefts 0, 120 and 240. A count of
            // 1 divides by zero; the ArithmeticException is caught and nothing moves.
            int space = (width - count * child_width) / (count - 1);
            Rect bounds = new Rect();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                bounds.left = i * (child_width + space);

                bounds.right = bounds.left + child_width;
                // Only horizontal placement changes; each child keeps its current top and bottom.
                // A later layout pass by the parent can override these positions.
                child.layout(bounds.left, child.getTop(), bounds.right, child.getBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarPixelOffset(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Unlike getStatusBarHeight, getDimensionPixelOffset truncates instead of rounding, so
            // the two can differ by one pixel.
            statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isSpecialChannel() {
        // The channel is read once. Later calls return the cached Boolean even if the channel
        // source changes.
        if (isSpecialChannel == null) {
            final String channelId = DeviceInfo.getChannel();
            // True only for an exact match with one of the two listed channel ids. A null channel
            // gives false.
            isSpecialChannel = "Fread50110".equals(channelId) || "Fread50026".equals(channelId);
        }
        return isSpecialChannel;
    }

    /**
     * 安全的关闭Closeable对象
     *
     * @param closeable
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is ignored. An IOException on close is printed and not rethrown.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 安全的关闭ZipFile对象
     *
     * @param zipFile
     */
    public static void closeZipFile(ZipFile zipFile) {
        // Same rule as closeQuietly, for ZipFile, which is handled separately here.
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 将assets中的文件复制到指定路径
     *
     * @param context
     * @param assetName
     * @param destPath
     * @throws IOException
     */
    public static void copyAssetToFile(Context context, String assetName, String destPath) throws IOException {
        // The asset is opened outside the try, so a missing asset throws IOException before any
        // file is touched.
        InputStream is = context.getAssets().open(assetName);
        FileOutputStream fos = null;
        try {
            File file = new File(destPath);
            if (!file.exists()) {
                try {
                    // A bare file name has no parent. The resulting NullPointerException is caught
                    // and the method returns without copying; the finally block still closes the
                    // asset stream.
                    file.getParentFile().mkdirs();
                } catch (Exception e) {
                    return;
                }
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // An existing file is truncated and overwritten. Copying uses a 1 KB buffer until read
            // returns -1. An IOException here propagates to the caller after finally closes both
            // streams.
            fos = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            is.close();
            fos.close();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }


    /**
     * .获取通知状态
     *
     * @param context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Boolean isNotificationEnabled(Context context) {
        // Returns Boolean, not boolean. TRUE or FALSE reflects the post-notification app-op mode,
        // and null means reflection failed, so callers must handle three outcomes.
        try {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow and OP_POST_NOTIFICATION are hidden platform members looked up by
            // name. Their absence on a given platform lands in the catch blocks.
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so Field.get ignores its argument.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled. Any other mode, such as ignored or default,
            // gives FALSE.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 点击多次的限制
     */
    public static boolean isIntervalElapsed(int interval) {
        // Returns true and records the time when more than interval ms have passed since the last
        // accepted call. Example with interval 500: accepted at 1000, then 1300 is rejected
        // without moving the mark, and 1600 is accepted. Math.abs also accepts a call when the
        // clock has moved back by more than the interval.
        boolean isTrue = false;
        long currentActionTime = System.currentTimeMillis();
        long difference = Math.abs(currentActionTime - lastActionTime);
        if (difference > interval) {
            isTrue = true;
            lastActionTime = currentActionTime;
        }
        return isTrue;
    }

    public static void resetLastActionTime() {
        // Moves the mark to now, so the next isIntervalElapsed call within the interval returns
        // false.
        lastActionTime = System.currentTimeMillis();
    }

    /**
     * 动画出现隐藏
     *
     * @param start
     * @param end
     * @param view
     * @param duration
     */
    public static void startAlphaAnimation(float start, float end, final View view, long duration, final AdManager adManager) {
        // Equal start and end values, or a null view, start nothing.
        if (view == null || start == end) {
            return;
        }
        try {
            AlphaAnimation animation = new AlphaAnimation(start, end);
            animation.setDuration(duration);
            // fillAfter keeps the end alpha after the animation. The view's own alpha property is
            // not changed, so later layout or clearAnimation can undo the visual state.
            animation.setFillAfter(true);
            view.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有足够的书架空间进行缓存。
     *
     * @param spaceKb
     * @return
     */
    public static boolean hasEnoughShelfSpace(long spaceKb, int toastRuleId) {
        // The size argument is in kilobytes and is multiplied by 1024 before the check. A toast
        // appears only when space is short, using toastRuleId or the default shelf message when it
        // is 0.
        boolean isEnough = PathHelper.hasAvailableSpace(spaceKb * 1024);
        if (!isEnough) {
            int textId = toastRuleId;
            if (textId == 0) {
                textId = R.string.availale_not_enough_shelf;
            }
            ToastUtil.showToast(textId);
        }
        return isEnough;
    }

    /**
     * 清除InputMethod和View的关联，避免内存泄露
     *
     * @param context
     */
    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // mCurRootView, mServedView and mNextServedView are private framework fields found by
            // name. Clearing them drops the manager's references to the views. Any lookup or
            // access failure is caught and printed, and later fields are then left as they were.
            Field curRootViewField = imm.getClass().getDeclaredField("mCurRootView");
            Field servedViewField = imm.getClass().getDeclaredField("mServedView");
            Field nextServedViewField = imm.getClass().getDeclaredField("mNextServedView");
            View nullView = null;
            curRootViewField.setAccessible(true);
            curRootViewField.set(imm, nullView);
            servedViewField.setAccessible(true);
            servedViewField.set(imm, nullView);
            nextServedViewField.setAccessible(true);
            nextServedViewField.set(imm, nullView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void animateAlpha(float start, float end, final View view, long duration, final Callback2<Boolean> callback) {
        if (view == null || start == end) {
            return;
        }
        try {
            // Unlike startAlphaAnimation, this animates the view's real alpha property, so the
            // final value stays on the view.
            ValueAnimator loadingAnim = ValueAnimator.ofFloat(start, end);
            loadingAnim.setDuration(duration);
            loadingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float animatedValue = (Float) animation.getAnimatedValue();
                    view.setAlpha(animatedValue);
                    // The view is hidden and the callback fires whenever an update reports exactly
                    // 0. That includes the last frame of a fade to 0, and can include the first
                    // frame when start is 0. The callback may therefore run more than once or not
                    // at all.
                    if (animatedValue == 0) {
                        view.setVisibility(View.GONE);
                        if (callback != null) {
                            callback.call(true);
                        }
                    }
                }
            });
            loadingAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拿着event的绝对坐标判断再不在view里面
     *
     * @param view
     * @param event
     * @return
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        // Uses the view's position on screen and the event's raw screen coordinates, so it works
        // whatever the view's parent is. The edges are inclusive, and a null event throws.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (event.getRawX() < left || event.getRawX() > left + view.getWidth()
                || event.getRawY() < top || event.getRawY() > top + view.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * 判断两个URL的本地文件路径是否相同
     *
     * @param urlLeft
     * @param urlRight
     * @return
     */
    public static boolean isSameUrlPath(String urlLeft, String urlRight) {
        try {
            URL leftUrl = new URL(urlLeft);
            String leftUrlPath = leftUrl.getPath();
            if (TextUtils.equals(leftUrlPath, urlRight)) {
                return true;
            } else {
                URL rightUrl = new URL(urlRight);
                String rightUrlPath = rightUrl.getPath();
                return TextUtils.equals(leftUrlPath, rightUrlPath);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将URL文件部分中的字符1与a互换，-也变为a
     *
     * @param url
     * @return
     */
    public static String swapUrlFileChars(String url) {
        try {
            URL parsedUrl = new URL(url);
            // Three passes use '-' as a temporary marker. "/a1-b" becomes "/a--b", then "/1--b",
            // then "/1aab", so any '-' already present also becomes 'a'. getFile covers path and
            // query, and the fragment is not carried into the rebuilt URL.
            String file = parsedUrl.getFile().replaceAll("1", "-").replaceAll("a", "1").replaceAll("-", "a");
            // Reuses the parsed port. -1 means no port, so none is written. Any failure returns
            // the input unchanged.
            return new URL(parsedUrl.getProtocol(), parsedUrl.getHost(), parsedUrl.getPort(), file).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    public static void setColoredSpan(TextView textView, String content, int start, int end, int color) {
        // An empty content, start > end, or end past the content length clears the text. The view
        // itself must be non-null.
        if (TextUtils.isEmpty(content) || start > end || end > content.length()) {
            textView.setText("");
            return;
        }
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge of
        // the range.
        spanStr.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);
    }

    /**
     * Same rounding as dp2px, but with the given context's density: 10 at density 2 gives 20.
     */
    public static int dpToPxWithContext(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }



    public static void customizeFastScrollBar(AbsListView listView) {
        try {
            // Reaches private framework fields by reflection. If fast scrolling is off,
            // mFastScroll is null, the NullPointerException is caught, and nothing changes.
            Field fastScrollField = AbsListView.class.getDeclaredField("mFastScroll");
            fastScrollField.setAccessible(true);
            Object fastScrollObject = fastScrollField.get(listView);
            Field imageField = fastScrollObject.getClass().getDeclaredField("mThumbImage");
            imageField.setAccessible(true);
            ImageView imageView = (ImageView) imageField.get(fastScrollObject);

            imageView.setImageDrawable(ActivityTracker.getContext().getResources().getDrawable(R.drawable.catalog_fast_scroll_bar));
            // Sets the minimum thumb size to 30 × 80 dp, rounded to whole pixels.
            imageView.setMinimumWidth(Utils.dipToPixelInt(30));
            imageView.setMinimumHeight(Utils.dipToPixelInt(80));

            Field touchTargetField = fastScrollObject.getClass().getDeclaredField("mMinimumTouchTarget");
            touchTargetField.setAccessible(true);
            // Setting the minimum touch target to 0 lets the touch area follow the thumb's own
            // size.
            touchTargetField.setInt(fastScrollObject, 0);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static final boolean isScreenOffNow() {
        return isScreenOff(ActivityTracker.getContext());
    }

    public static final boolean isScreenOff(Context context) {
        // A null context reports the screen as on.
        if (context == null) {
            return false;
        }
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !pm.isScreenOn();
    }

    /**
     * 返回true表示尚未获得修改系统设置的权限
     *
     * @return
     */
    @TargetApi(23)
    public static boolean canWriteSystemSettings() {
        // Returns true when Settings.System.canWrite reports false, that is, when modifying system
        // settings is not yet granted. An Error thrown by the call gives false.
        boolean lacksModifySettingsPermission = false;
        try {
            if (!Settings.System.canWrite(ActivityTracker.getContext())) {
                lacksModifySettingsPermission = true;
            }
        } catch (Error error) {
            error.printStackTrace();
            return false;
        }
        return lacksModifySettingsPermission;
    }

    public static Activity getActivity(Activity activity) {
        // Keeps the given activity only if it is non-null, not finishing and not destroyed.
        // Otherwise it returns the tracked current activity, which may itself be null.
        boolean isModifiedActivity = isActivityValid(activity);
        if (!isModifiedActivity) {
            activity = ActivityTracker.getCurrentActivity();
        }
        return activity;
    }

    public static boolean isActivityValid(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * An Activity must also pass isActivityValid. Any other non-null Context counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return isActivityValid((Activity) context);
        }
        return context != null;
    }

    public static void setMultiClickListener(View view, final long[] clicks, final Callback2<Integer> callback) {
        // The caller owns clicks: clicks[0] holds the last click time and clicks[1] the streak
        // count, and both change with each click. At least two elements and a non-null callback
        // are required; otherwise no listener is set.
        if (view == null || clicks == null || clicks.length < 2 || callback == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // A gap of more than 3000 ms starts a new streak at 1. With clicks[0] at 0, the
                // first click always starts one.
                if (currentTimeMillis - clicks[0] > 3000) {
                    clicks[1] = 1;
                } else {
                    clicks[1] += 1;
                }
                clicks[0] = currentTimeMillis;

                // Fires on the fifth click of a streak and again on every later click in it,
                // passing the count: 5, 6, and so on.
                if (clicks[1] >= 5) {
                    callback.call((int) clicks[1]);
                }
            }
        });
    }


    /**
     * LRU cache of at most 20 entries. removeCacheEntry above removes from it.
     */
    static LruCache<Integer, Integer> intCache = new LruCache<>(20);



    public static boolean isActivityAlive(final Activity activity) {
        // Stricter than isActivityValid: it also requires a window and returns false while the
        // activity is being recreated for a configuration change.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.getWindow() != null
                && !activity.isChangingConfigurations();
    }

    public static void hideNavigationBarByFlag(View view) {
        try {
            // Calls setSystemUiVisibility with only the hide-navigation flag by reflection. This
            // replaces any other system UI flags on the view. Failures are logged through LogUtil.
            Method method = View.class.getMethod("setSystemUiVisibility", Integer.TYPE);
            Field field = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            method.invoke(view, field.get(null));
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public static void setSoftInputMode(Activity activity, int mode) {
        if (activity != null) {
            // The activity's window must be non-null. A null activity is ignored.
            activity.getWindow().setSoftInputMode(mode);
        }
    }




    /**
     * 去除首尾的半角和全角空格
     *
     * @return
     */
    public static String trimWhitespace(String content) {
        int start = 0, end = content.length() - 1;
        while (start <= end && (content.charAt(start) == ' ' || content.charAt(start) == '\u3000')) {
            start++;
        }
        if (start >= content.length()) {
            return "";
        }
        while (end >= start && (content.charAt(end) == ' '
                || content.charAt(end) == '\u3000')) {
            end--;
        }
        if (end < start) {
            return "";
        }
        // Returns the same instance when nothing was trimmed, so no new String is allocated.
        if (start == 0 && end == content.length() - 1) {
            return content;
        }
        return content.substring(start, end + 1);
    }

    public static boolean isSumLessThanCount(final int[] arr) {

        if (arr == null) {
            return false;
        }

        int sum = 0;
        // An empty array gives 0 < 0, which is false. [0,1,0] gives 1 < 3, which is true. Large
        // sums can overflow int.
        for (final int i : arr) {
            sum += i;
        }
        return sum < arr.length;
    }

    public static byte[] bitSetToBytes(BitSet bs) {

        if (bs == null) {
            return null;
        }

        // size() is the BitSet's allocated capacity, a multiple of 64 bits, not the index of the
        // highest set bit. The array therefore covers the whole capacity and may end with zero
        // bytes.
        byte[] bytes = new byte[bs.size() / 8];

        for (int i = 0; i < bs.size(); i++) {
            int byteIndex = i / 8;
            int bitIndex = 7 - i % 8;
            // Bits are packed most significant bit first: bit 0 goes to 0x80 of byte 0 and bit 9
            // goes to 0x40 of byte 1.
            bytes[byteIndex] |= (bs.get(i) ? 1 : 0) << (bitIndex);
        }

        return bytes;
    }

    /**
     * 字节数组解析成BitSet
     *
     * @param bytes bit字节数组
     */
    public static BitSet bytesToBitSet(byte[] bytes) {

        if (bytes == null) {
            return null;
        }

        // The inverse of bitSetToBytes, in the same MSB-first order: byte 0x80 sets only bit 0.
        // Bits read as 0 are written explicitly as false.
        BitSet bitSet = new BitSet(bytes.length * 8);
        int index = 0;
        for (int i = 0; i < bytes.length; i++) {
            for (int j = 7; j >= 0; j--) {
                // A negative byte is sign-extended to int, but masking with 1 << j still isolates
                // one bit, so the shifted value is 0 or 1.
                bitSet.set(index++, (bytes[i] & (1 << j)) >> j == 1 ? true : false);
            }
        }
        return bitSet;
    }

    public static String getPackageName(Context context) {
        String pn = null;
        try {
            // Reads the name back from PackageManager. Null is returned if the lookup throws.
            pn = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pn;
    }

    public static String identity(String secondId) {
        return secondId;
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // Null and "" both fall back to defaultStr.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static boolean hasSmartBar() {
        try {
            // 优先通过反射调用Build.hasSmartBar()
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
        }

        // 反射不到Build.hasSmartBar()，则用Build.DEVICE判断
        if (Build.DEVICE.equals("mx2")) {
            return true;
        } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
            return false;
        }
        return false;
    }

    /**
     * dip转换为像素值
     */
    public static float dipToPixels(final float dp) {
        // Without an application context from ActivityTracker, the dp value is returned unchanged.
        return convertDimension(dp, TypedValue.COMPLEX_UNIT_DIP);
    }

    public static int dipToPixelInt(final float dp) {
        // Rounds to the nearest pixel for positive values: 10 dp at density 2.625 is 26.25, which
        // becomes 26.
        return (int) (dipToPixels(dp) + 0.5f);
    }

    /**
     * 按指定单位转换为像素值
     */
    public static float toPixels(int unit, final float size) {
        // Unlike convertDimension, this has no null check, so it throws when ActivityTracker has
        // no context.
        return TypedValue.applyDimension(unit, size, ActivityTracker.getContext().getResources().getDisplayMetrics());
    }

    public static float convertDimension(final float value, final int type) {

        float n = value;

        // When no context is available, the value is returned unconverted. The caller cannot tell
        // this fallback from a real conversion.
        if (ActivityTracker.getContext() != null) {
            n = TypedValue.applyDimension(type, value, ActivityTracker.getContext().getResources().getDisplayMetrics());
        }
        return n;
    }


    public static long parseDateTimeMillis(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0l;
        } else {
            long result = 0l;
            try {
                // Expects "yyyy-MM-dd HH:mm:ss" in the default time zone. Extra trailing text is
                // ignored by parse. Any failure, including an unparseable string, silently gives
                // 0.
                result = dateTimeFormat.parse(dateTime).getTime();
            } catch (Exception ex) {

            }
            return result;
        }
    }

    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String packageName = context.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                String topPackageName = componentName.getPackageName();
                String basePackageName = runningTaskInfos.get(0).baseActivity.getPackageName();
                return topPackageName.equals(packageName) && basePackageName.equals(packageName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        // The age is in whole seconds. A time in the future gives a negative age and falls into
        // the first branch.
        long diff = (now - time) / 1000;
        // Buckets: under 60 s uses the R.string.last text, under an hour whole minutes, under a
        // day whole hours, and under eight days whole days. Example: 5400 s gives "1" plus the
        // hour suffix. Older times print as "yyyy.M.d".
        if (diff < 60) {
            return ActivityTracker.getContext().getString(R.string.last);
        } else if (diff < 60 * 60) {
            return Long.toString(diff / 60) + ActivityTracker.getContext().getString(R.string.date_format_minute);
        } else if (diff < 24 * 60 * 60) {
            return Long.toString(diff / (60 * 60)) + ActivityTracker.getContext().getString(R.string.date_format_hour);
        } else if (diff < 24 * 60 * 60 * 8) {
            return Long.toString(diff / (24 * 60 * 60)) + ActivityTracker.getContext().getString(R.string.date_format_day);
        } else {
            return Utils.dotDateFormat.format(Long.valueOf(time));
        }
    }


    public static String decodeUrlSafely(String url) {
        // Only UnsupportedEncodingException is caught here. A malformed escape such as "%zz" still
        // throws IllegalArgumentException to the caller. Null and "" are returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public static String decodeUrl(String url) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(url)) {
            // Same decoding as decodeUrlSafely, but the checked exception is declared instead of
            // caught.
            url = URLDecoder.decode(url, "utf-8");
        }
        return url;
    }

    public static String maskMiddle(String s) {
        if (s == null) {
            return "";
        }
        int length = s.length();
        // Keeps the first and last four characters around "***". "abcdefghijk" gives
        // "abcd***hijk". From five to seven characters the two parts overlap: "abcdef" gives
        // "abcd***cdef". Four characters or fewer, or null, give "".
        if (s.length() > 4) {
            return s.substring(0, 4) + "***" + s.substring(length - 4, length);
        }
        return "";
    }


    public static boolean checkRateLimit(int id, int timeGap) {

        // Each id keeps its own time. A call is allowed when the id has no record or more than
        // timeGap ms have passed in either direction. Only allowed calls update the time, so
        // rejected calls do not extend the wait.
        Long lastRequestTime = lastRequestTimes.get(id);
        long currentTime = System.currentTimeMillis();
        boolean allow = true;
        if (lastRequestTime != null) {
            long mis = currentTime - lastRequestTime;
            allow = (Math.abs(mis) > timeGap);
        }
        if (allow) {
            lastRequestTimes.put(id, currentTime);
        }
        return allow;
    }

    public static float nearestPlaybackSpeed(float speed) {
        // The presets are sorted ascending, so the first one ≥ speed is returned. 1.1 gives 1.25,
        // 0.5 gives 0.75, and anything above 2, or NaN, gives 1.
        float[] values = new float[]{
                0.75f, 1, 1.25f, 1.5f, 1.75f, 2
        };
        for (final float value : values) {
            if (value == speed) {
                return value;
            } else if (value > speed) {
                return value;
            }
        }
        return 1f;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ActivityTracker.getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;
        try {
            // getActiveNetworkInfo may throw, for example without the network-state permission.
            // That case reports no network.
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (activeNetInfo == null) {
            return false;
        } else {
            if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        // Reached when an active network exists but is not connected. It returns true only if some
        // network is connected and the active network's type is mobile.
        NetworkInfo netInfo[] = connectivityManager.getAllNetworkInfo();
        if (netInfo != null) {
            for (NetworkInfo net : netInfo) {
                if (net.getState() == NetworkInfo.State.CONNECTED) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    public static String formatDecimal3(float decimal) {
        DecimalFormat format = new DecimalFormat("#.###");
        // Values under 0.001 round up (away from zero), so 0.0004 gives "0.001". Larger values are
        // truncated to three places, so 1.23456 gives "1.234". Negative values also take the UP
        // branch: -1.2345 gives "-1.235".
        if (decimal < 0.001f) {
            format.setRoundingMode(RoundingMode.UP);
        } else {
            format.setRoundingMode(RoundingMode.DOWN);
        }
        return format.format(decimal);
    }

    public static String formatPercent(String spent) {
        try {
            // "0.1234" gives "12.3%". String.format uses the default locale, so the decimal
            // separator can be a comma. Null or non-numeric input gives "".
            float result = Float.parseFloat(spent);
            result *= 100;
            return String.format("%.1f", result) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // The names the callers use for the helpers above.

    public static DecimalFormat priceFormat = fixedTwoDecimalFormat;

    /**
     * Both dipToPx and dpToPx forward to dp2px, which prefers the current activity's density.
     */
    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Both this overload and dip2px use the given context's density. The int dp is widened to
     * float.
     */
    public static int dipToPx(Context context, int dp) {
        return dpToPxWithContext(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPxWithContext(context, dp);
    }

    public static int sp2px(int sp) {
        // Truncates without the 0.5 rounding the dp helpers apply, so 1.9 px becomes 1. Without a
        // context the sp value is returned as pixels.
        return (int) convertDimension(sp, TypedValue.COMPLEX_UNIT_SP);
    }

    public static int spToPx(int sp) {
        return sp2px(sp);
    }

    public static void applyBoldText(TextView textView) {
        setFakeBold(textView);
    }

    /**
     * Checked-text styling is only fake bold, the same as applyBoldText.
     */
    public static void setCheckedTextStyle(TextView textView) {
        setFakeBold(textView);
    }

    public static void setNotBold(TextView textView) {
        clearFakeBold(textView);
    }

    public static void resetTextStyle(TextView textView) {
        clearFakeBold(textView);
    }

    /** Bold from weight 700 (the CSS scale), else normal. */
    public static void setFontWeight(TextView textView, int weight) {
        // Weights from 700 up turn fake bold on, and lower weights such as 600 turn it off.
        if (weight >= 700) {
            setFakeBold(textView);
        } else {
            clearFakeBold(textView);
        }
    }

    public static void hideSoftInputView(View view) {
        hideSoftInputFromView(view);
    }

    public static void showKeyboardDelayed(View view, long delayMillis) {
        showSoftInputDelayed(view, delayMillis);
    }

    /**
     * These four aliases share lastActionTime with isIntervalElapsed. A call accepted through any
     * one of them blocks all the others for the interval.
     */
    public static boolean isNotFastClick(int interval) {
        return isIntervalElapsed(interval);
    }

    public static boolean checkClickInterval(int interval) {
        return isIntervalElapsed(interval);
    }

    public static boolean isValidClick(int interval) {
        return isIntervalElapsed(interval);
    }

    public static boolean isClickAllowed(int interval) {
        return isIntervalElapsed(interval);
    }

    public static String getTempImageDir() {
        return getPicturesDirectory();
    }

    /**
     * Masks the middle with maskMiddle and does not add separators: "abcdefghijk" gives
     * "abcd***hijk".
     */
    public static String formatPhoneNumber(String phone) {
        return maskMiddle(phone);
    }

    /**
     * fadeIn and fadeOut are identical. The direction comes only from start and end, and the
     * hide-and-callback step runs whenever an update reports exactly 0.
     */
    public static void fadeIn(float start, float end, View view, long duration, Callback2<Boolean> callback) {
        animateAlpha(start, end, view, duration, callback);
    }

    public static void fadeOut(float start, float end, View view, long duration, Callback2<Boolean> callback) {
        animateAlpha(start, end, view, duration, callback);
    }

    public static boolean supportsTransparentBar() {
        return supportsStatusBarColor();
    }

    /** Lays the screen out under a transparent status bar. */
    public static void initActivity(Activity activity) {
        setFullScreenStatusBar(activity, true);
    }

    public static void setOnMultiClickListener(View view, long[] clicks, Callback2<Integer> callback) {
        setMultiClickListener(view, clicks, callback);
    }
}
