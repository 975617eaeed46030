package common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tortemex.news2.util.UserAccountManager;
import com.tortemex.news2.util.UserAgentHelper;

import app.ChannelConfig;

/**
 * The device facts of {@link device.DeviceInfo} under the member names the kit calls: ids, versions,
 * signatures and the "head"-prefixed string encoding.
 */
public class DeviceInfo extends device.DeviceInfo {

    private static String deviceSummary;

    public static String getDeviceId(Context context) {
        return getAuthenticationId(context);
    }

    public static String getAuthenticationID(Context context) {
        return getAuthenticationId(context);
    }

    public static String getUserKey(Context context) {
        return getAuthenticationId(context);
    }

    public static String getUid(Context context) {
        return getAuthenticationId(context);
    }

    public static String getAnonymousId(Context context) {
        return getTempUserKey(context);
    }

    public static String getDefaultTmpUid(Context context) {
        return getTempUserKey(context);
    }

    /**
     * The stored temporary key, or a new one when none was made yet.
     */
    public static String getTmpUid(Context context) {
        String stored = getStoredTempUserKey(context);
        return TextUtils.isEmpty(stored) ? getTempUserKey(context) : stored;
    }

    public static String getAndroidId(Context context, boolean es) {
        return getBusinessAndroidId(context, es);
    }

    public static String getDpid(Context context, boolean es) {
        return getBusinessAndroidId(context, es);
    }

    public static String getLoginTime(Context context) {
        return getFirstLoginTime(context);
    }

    public static String getMd5(Context context) {
        return getAppSignatureMd5(context);
    }

    public static String getMd5Id(Context context) {
        return getAppSignatureMd5(context);
    }

    public static String getSha1(Context context) {
        return getAppSignatureSha1(context);
    }

    public static String getSha1Id(Context context) {
        return getAppSignatureSha1(context);
    }

    public static String getUserAgent() {
        return UserAgentHelper.getUserAgent();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsInfo() {
        return "android_" + getOsVersion();
    }

    public static String getMos() {
        return getOsInfo();
    }

    public static String getLocalIpAddress() {
        return getLocalIp();
    }

    public static String getLoginLoadIPAddress() {
        return getLocalIpv4();
    }

    public static String encrypt(String text, String head) {
        return encodeString(text, head);
    }

    public static String encryptString(String text, String head) {
        return encodeString(text, head);
    }

    public static String sign(String text, String head) {
        return encodeString(text, head);
    }

    public static String decrypt(String text, String head) {
        return decodeString(text, head);
    }

    public static String decryptString(String text, String head) {
        return decodeString(text, head);
    }

    public static String unSign(String text, String head) {
        return decodeString(text, head);
    }

    public static String getParamValue(String text, String head) {
        return decodeString(text, head);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isEnabled(Context context, ChannelConfig.ChannelType type) {
        return isChannelEnabled(context, type);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Android 10 (Q) and later install a downloaded APK without the legacy auto-install path.
     */
    public static boolean isSupportAutoInstall() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 10 (Q) and later read the clipboard through ClipData only.
     */
    public static boolean isNewClipboardApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isHighVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Logs whether notifications are allowed for this app.
     */
    public static void refreshPushState(Activity activity) {
        Logger.d("DeviceInfo", "push enabled", isNotificationEnabled(activity));
    }

    /**
     * Builds the brand/model/os summary once, off the reporting path.
     */
    public static String prepareDeviceInfo() {
        if (deviceSummary == null) {
            deviceSummary = getBrandModelKey() + "," + getOsInfo();
        }
        return deviceSummary;
    }

    /**
     * Sets (or adds) one query parameter of a URL.
     */
    public static String replaceUrlParam(String url, String key, String value) {
        if (url == null) return null;
        String cleaned = removeQueryParams(url, key);
        return cleaned + (cleaned.contains("?") ? "&" : "?") + key + "=" + value;
    }
}
