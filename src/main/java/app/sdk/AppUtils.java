package app.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Device and text helpers of the yyz task SDK: device ids and network for its reports, prices, dates. */
public class AppUtils {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /** The MAC address apps can no longer read: the placeholder Android itself answers. */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /** "wifi", "mobile", "none" or the network's type name. */
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName();
    }

    /** The SIM operator code (MCC+MNC), or "" without one. */
    public static String getOperatorType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    /** Screen brightness 0-255. */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** Today as yyyyMMdd: the day a browse task's time is summed for. */
    public static String getDateKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    /** The first number in a price text ("0.3元" gives 0.3), or 0. */
    public static float toPriceNumber(String price) {
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(price == null ? "" : price);
        return matcher.find() ? Float.parseFloat(matcher.group()) : 0f;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
