/*
 * Static helpers that read device, app and network facts and derive lasting identifiers for the
 * app, keeping them in SharedPreferences. The identifier chain runs from getAuthenticationId
 * through getBusinessAndroidId and getAndroidId. It falls back to
 * getDeviceUuid/getOrCreateDeviceUuid or getTempUserKey and caches results under keys such as
 * app_user_key, app_androidid_key and temp_app_user_key. PrivacyDialogUtil's consent flag decides
 * the branch: before consent the identifier methods use random UUID-based keys, and after it they
 * read ANDROID_ID and store it encoded through encodeString, which decodeString reverses. The
 * other methods are independent lookups (build and OS strings, signature digests, foreground,
 * notification and channel state, local addresses) and formatting helpers.
 */
package device;

import common.Logger;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import app.AppConfig;
import app.AppForegroundTracker;
import app.ChannelConfig;
import app.NewsApp;

import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.UserAgentHelper;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Single shared Companion instance; callers read the paid-offer state through
     * DeviceInfo.Companion.getState().
     */
    public static final Companion Companion = new Companion();

    /**
     * Hard-wired to true, which makes Companion.getState always report 0.
     */
    public static boolean isAllowed() {
        return true;
    }

    /**
     * The device's standing for paid offers: 0 when it may be shown them.
     */
    public static class Companion {
        public int getState() {
            return isAllowed() ? 0 : 1;
        }
    }
    /**
     * Model first, then brand, joined by a comma, with spaces turned into underscores and
     * lower-cased; model "Pixel 7" and brand "google" give "pixel_7,google". An empty brand is
     * replaced by "android".
     */
    public static String getModelKey() {
        String brand = getBrand();
        if (TextUtils.isEmpty(brand)) brand = "android";
        String deviceTag = getModel() + "," + brand;
        return deviceTag.replaceAll(" ", "_").toLowerCase();
    }

    /**
     * Same normalisation as getModelKey but brand first with an underscore separator, so the same
     * device gives "google_pixel_7".
     */
    public static String getBrandModelKey() {
        String brand = getBrand();
        if (TextUtils.isEmpty(brand)) brand = "android";
        String deviceTag = brand + "_" + getModel();
        return deviceTag.replaceAll(" ", "_").toLowerCase();
    }

    /**
     * Prefers the version reported by OsInfo and falls back to Build.VERSION.RELEASE only when
     * that is null; an empty string from OsInfo is kept as is.
     */
    public static String getOsVersion() {
        String a = OsInfo.getInstance().getVersion();
        if (a == null) a = Build.VERSION.RELEASE;
        return a;
    }

    /**
     * Returns UserAgentHelper.getUserAgent unchanged; nothing is derived here.
     */
    public static String getChannel() {
        return UserAgentHelper.getUserAgent();
    }

    /**
     * Opens the system app-details screen for the package taken from NewsApp, not from the given
     * context; any failure from startActivity is caught and only printed, so callers get no signal
     * that the screen did not open.
     */
    public static void openAppSettings(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", NewsApp.getApplication().getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAppForeground() {
        // Before privacy consent the check relies on AppForegroundTracker's active count instead
        // of querying ActivityManager; a count above zero means foreground.
        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            return AppForegroundTracker.getActiveCount() > 0;
        }
        ActivityManager m = (ActivityManager) NewsApp.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = NewsApp.getApplication().getPackageName();
        // getRunningAppProcesses may return null; that case, like a blank package name, counts as
        // background.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = m.getRunningAppProcesses();
        if (runningAppProcesses == null || ListUtils.isBlank(packageName)) {
            return false;
        }
        // Only a process whose name equals the package name and whose importance is exactly
        // IMPORTANCE_FOREGROUND qualifies; other processes of the app with a suffixed name do not.
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (packageName.equals(info.processName) &&
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which lands in the catch
     * and yields false.
     */
    public static boolean isPackageInstalled(@NonNull PackageManager ctx,
                                             String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = ctx.getPackageInfo(packagename, 0);
            return packageInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Same version lookup as getOsVersion with an "android_" prefix, e.g. "android_13".
     */
    public static String getSystemTag() {
        String a = OsInfo.getInstance().getVersion();
        if (a == null) a = Build.VERSION.RELEASE;
        return "android_" + a;
    }

    /**
     * AppConfig.versionNameOverride wins when non-null; otherwise the installed versionName is
     * read, and a null context or any exception leaves the result as the empty string.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            if (AppConfig.versionNameOverride != null) {
                version = AppConfig.versionNameOverride;
            } else {
                if (context != null) {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0);
                    version = pInfo.versionName;
                }
            }

        } catch (Exception ex) {
        }
        return version;
    }

    /**
     * Backed by the private preferences file "uuid"; getOrCreateDeviceUuid creates the value once
     * and reuses it.
     */
    public static String getDeviceUuid(Context context) {
        return getOrCreateDeviceUuid(context.getSharedPreferences("uuid", Context.MODE_PRIVATE));
    }

    /**
     * && binds tighter than ||, so this is true when java.vm.name contains "lemur" or when
     * ro.yunos.version is set as a Java system property.
     */
    private static boolean isVirtualMachine() {
        return System.getProperty("java.vm.name") != null && System.getProperty("java.vm.name").toLowerCase().contains("lemur") || System.getProperty("ro.yunos.version") != null;
    }

    /**
     * Resolution order: cloud uuid on a virtual machine, "0" for a null context, the cached
     * app_user_key, a temporary key before privacy consent, and otherwise the encoded ANDROID_ID
     * or, failing that, the device UUID. Only the last branch writes app_user_key, so a temporary
     * key never becomes the cached authentication id.
     */
    public static String getAuthenticationId(Context context) {
        // getAliyunCloudUuid returns "0" when neither cloud property is present, so this branch is
        // taken only on a virtual machine that exposes one.
        if (isVirtualMachine() && !"0".equals(getAliyunCloudUuid())) return getAliyunCloudUuid();
        if (context == null) return "0";
        String appUserKey = PreferenceUtils.getString(context,
                "app_user_key", "");
        if (!TextUtils.isEmpty(appUserKey)) {
            return appUserKey;
        }

        // Without consent the temporary key is returned and nothing is cached under app_user_key,
        // so the first call after consent recomputes the id.
        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            Logger.w("Utils", "not agree privacy, can't getAuthenticationID, see ApplicationInitHelper.java");
            return getTempUserKey(context);
        }
        // es=true makes getBusinessAndroidId return the ANDROID_ID encoded with head "v001"; it
        // comes back empty when the system reports no usable ANDROID_ID.
        String androidId = getBusinessAndroidId(context, true);
        if (TextUtils.isEmpty(androidId)) {
            androidId = getDeviceUuid(context);
            if (AppConfig.enableCache) ErrorToast.showShortText(context, androidId + "我是uuid啦");
        }
        // Cached so every later call returns at the app_user_key check without touching ANDROID_ID
        // or the UUID again.
        PreferenceUtils.saveString(context, "app_user_key", androidId);
        return TextUtils.isEmpty(androidId) ? "0" : androidId;
    }


    /**
     * Only enforced when AppConfig.enableCache is true; otherwise a call from the main thread
     * passes silently.
     */
    public static void checkNotMainThread() {
        if (AppConfig.enableCache) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("it must be not runed into ui thread.");
            }
        }
    }


    // Colon-separated upper-case hex, e.g. "AB:CD:..."
    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            appendHexByte(b[i], buffer);
            if (i < b.length - 1)
                buffer.append(":");
        }
        return buffer.toString();
    }

    /**
     * The masks keep each index in 0..15 even for negative bytes: 0xAB (-85) gives 0xA0 >> 4 = 10
     * -> 'A' and 0x0B -> 'B', so {0xAB, 0x0C} prints as "AB:0C".
     */
    private static void appendHexByte(byte a, StringBuffer b) {
        char[] toHex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        b.append(toHex[(a & 0xF0) >> 4]);
        b.append(toHex[a & 0xF]);
    }


    /**
     * Hashes only the first signing certificate of this package with SHA-1 and formats it through
     * toHexString, giving 20 colon-separated byte pairs; a null context or any failure gives "".
     */
    public static String getAppSignatureSha1(Context context) {
        if (context == null) return "";
        String re = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = info.signatures[0];
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.update(sign.toByteArray());
            byte[] publicKey = sha1.digest();
            if (publicKey != null) {
                re = toHexString(publicKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Same as getAppSignatureSha1 but with an MD5 digest (16 byte pairs), and exceptions are
     * swallowed without printing.
     */
    public static String getAppSignatureMd5(Context context) {
        if (context == null) return "";
        String re = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = info.signatures[0];
            MessageDigest sha1 = MessageDigest.getInstance("MD5");
            sha1.update(sign.toByteArray());
            byte[] publicKey = sha1.digest();
            if (publicKey != null) {
                re = toHexString(publicKey);
            }
        } catch (Exception e) {
        }
        return re;
    }

    /**
     * Before privacy consent this returns the device UUID and stores nothing. After consent the
     * first call reads ANDROID_ID, records the raw value and the es flag, and caches the value,
     * encoded when es is true, under app_androidid_key, which later calls return directly.
     */
    public static String getBusinessAndroidId(Context context, boolean es) {
        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            Logger.w("Utils", "not agree privacy, can't getBusinessAndroidID, see ApplicationInitHelper.java");
            return getDeviceUuid(context);
        } else {
            // The cache holds the encoded form if the first caller passed es=true, so a later
            // caller with es=false still gets that form; the flag only matters on the first read.
            String androidId = PreferenceUtils.getString(context, "app_androidid_key", "");
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            androidId = getAndroidId(context);
            if (AppConfig.enableCache) ErrorToast.showShortText(context, androidId + "拿到啦");

            if (!TextUtils.isEmpty(androidId)) {
                PreferenceUtils.saveAndroidIdOrigin(androidId);
            }
            PreferenceUtils.saveString(context, "app_androidid_es",
                    es ? "1" : "0");
            PreferenceUtils.saveString(context, "app_androidid_origin_key", androidId);
            // encodeString returns "" for an empty id, so nothing non-empty is cached and the next
            // call reads ANDROID_ID again.
            if (es) androidId = encodeString(androidId, "v001");
            PreferenceUtils.saveString(context, "app_androidid_key", androidId);
            return androidId;
        }
    }

    // "9774d56d682e549c" is the ANDROID_ID shared by many devices, so it is treated as missing
    @SuppressLint({"HardwareIds", "DefaultLocale"})
    private static String getAndroidId(@NonNull Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * "false" is passed as the default so it doubles as the not-set marker; when both properties
     * report it the result is "0", which getAuthenticationId treats as absent.
     */
    private static String getAliyunCloudUuid() {
        String property = getSystemProperty("ro.aliyun.clouduuid", "false");
        if (!"false".equals(property)) {
            return property;
        }
        String sysProperty = getSystemProperty("ro.sys.aliyun.clouduuid", "false");
        return !"false".equals(sysProperty) ? sysProperty : "0";
    }

    /**
     * Calls android.os.SystemProperties.get(String, String) by reflection; if the class or method
     * can't be reached, or the call fails, the default is returned.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> mClass = Class.forName("android.os.SystemProperties");
            Method mMethod = mClass.getMethod("get", String.class, String.class);
            value = (String) (mMethod.invoke(null, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    // Reverses encodeString: strips the head, un-reverses each 4-char block, restores Base64 markers
    public static String decodeString(String origin, String head) {
        String re = "";
        try {
            // A null or empty input, or one lacking the head, is returned unchanged, so unencoded
            // values pass straight through.
            if (TextUtils.isEmpty(origin)) return origin;
            if (!origin.startsWith(head)) {
                return origin;
            }
            // replaceFirst takes head as a regular expression, so a head must hold no regex
            // metacharacters to be stripped literally.
            String es = origin.replaceFirst(head, "");
            double orignalLen = es.length();
            List<StringBuilder> listOut = new ArrayList<StringBuilder>();
            // Blocks are cut exactly as in encodeString, so reversing each block again restores
            // the original order; encodeString carries a worked example.
            int t = (int) Math.ceil(orignalLen / 4);
            int left = (int) (orignalLen % 4);
            for (int i = 0; i < t; i++) {
                int endIndex = 0;
                int startIndex = i * 4;
                if (left != 0 && i == t - 1) {
                    endIndex = startIndex + left;
                } else {
                    endIndex = startIndex + 4;
                }
                String sub = es.substring(startIndex, endIndex);
                listOut.add(new StringBuilder(sub).reverse());
            }
            String realOut = "";
            for (StringBuilder tmp : listOut) {
                realOut += tmp.toString();
            }
            // The markers are swapped back only after un-reversing, because in the encoded text
            // reversal scrambles them within their blocks.
            realOut = realOut.replaceAll("043rfg", "=").replaceAll("001afg", "+");
            // Decode failures, such as invalid Base64, are printed and leave the result as "".
            re = new String(Base64.decode(realOut, Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    // Base64-encodes, masks '+' and '=', reverses each 4-char block and prefixes the head
    public static String encodeString(String origin, String head) {
        // Example with origin "ab" and head "v001": Base64 gives "YWI=", masking gives "YWI043rfg"
        // (9 chars), so t=3 and left=1; blocks "YWI0", "43rf", "g" reverse to "0IWY", "fr34", "g",
        // and the result is "v0010IWYfr34g". Empty or null input yields "".
        if (TextUtils.isEmpty(origin)) return "";
        String re = "";
        try {
            origin = Base64.encodeToString(origin.getBytes("UTF-8"),
                    Base64.NO_WRAP);
            // '+' is masked before '=', and decodeString unmasks in the opposite order; '/' is
            // left as is.
            origin = origin.replace("+", "001afg").replace("=", "043rfg");
            double orignalLen = origin.length();
            List<StringBuilder> listOut = new ArrayList<StringBuilder>();
            // t counts 4-char blocks rounded up, and left is the length of a shorter final block,
            // or 0 when the length divides evenly.
            int t = (int) Math.ceil(orignalLen / 4);
            int left = (int) (orignalLen % 4);
            for (int i = 0; i < t; i++) {
                int endIndex = 0;
                int startIndex = i * 4;
                if (left != 0 && i == t - 1) {
                    endIndex = startIndex + left;
                } else {
                    endIndex = startIndex + 4;
                }
                String sub = origin.substring(startIndex, endIndex);
                listOut.add(new StringBuilder(sub).reverse());
            }

            for (StringBuilder tmp : listOut) {
                re += tmp.toString();
            }
            re = head + re;

            listOut.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 32 lower-case hex characters from a random UUID with its hyphens stripped.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Created once and kept under temp_app_user_key, so the pre-consent identity stays stable
     * across calls; "0" is returned only when no key could be read or generated.
     */
    public static String getTempUserKey(Context context) {
        String tempUserKey = PreferenceUtils.getString(context, "temp_app_user_key", "");
        if (!TextUtils.isEmpty(tempUserKey)) return tempUserKey;
        try {
            tempUserKey = generateUuid();
            if (!TextUtils.isEmpty(tempUserKey)) {
                PreferenceUtils.saveString(context, "temp_app_user_key", tempUserKey);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return TextUtils.isEmpty(tempUserKey) ? "0" : tempUserKey;
    }

    /**
     * Read-only counterpart of getTempUserKey: returns "" when no temporary key exists yet,
     * without creating one.
     */
    public static String getStoredTempUserKey(Context context) {
        return PreferenceUtils.getString(context, "temp_app_user_key", "");
    }

    /**
     * apply() writes to disk asynchronously, but later reads on the same preferences see the new
     * value at once, so repeated calls return the same id.
     */
    public static String getOrCreateDeviceUuid(SharedPreferences preferences) {
        String id = preferences.getString("device_uuid", null);
        if (TextUtils.isEmpty(id)) {
            id = generateUuid();
            preferences.edit().putString("device_uuid", id).apply();
        }
        return id;
    }

    /**
     * A null context and any failure both report notifications as enabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) return true;
        boolean bool = true;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            bool = manager.areNotificationsEnabled();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return bool;
    }

    /**
     * Below API 26 there are no notification channels and the result stays true; from API 26 a
     * channel that doesn't exist yet or has importance NONE counts as disabled.
     */
    public static boolean isChannelEnabled(Context context, @NonNull ChannelConfig.ChannelType type) {
        ChannelConfig channel_config = ChannelConfig.defaultBuilder()
                .setChannelType(type)
                .build(context);
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            final NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            channel = manager.getNotificationChannel(channel_config.getChannelId());
            result = channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return result;
    }

    /**
     * Each arg is spliced into a regular expression that removes arg=value up to the next '&'
     * together with one preceding '&'; for "a?x=1&y=2" and arg "y" the result is "a?x=1".
     */
    public static String removeQueryParams(String url,String... args){
        for (String arg : args) {
            url = url.replaceAll("&?"+arg+"=[^&]*","");
        }
        return url;
    }
    /**
     * Non-numeric input comes back unchanged, and null or empty gives "0"; values above 9999 are
     * shown in units of ten thousand with one decimal and the 万 suffix, e.g. 12345 -> 1.2345 ->
     * "1.2万".
     */
    public static String formatCount(@NonNull String source) {
        int count = 0;
        try {
            count = Integer.parseInt(source);
        } catch (Exception e) {
            return TextUtils.isEmpty(source)?"0":source;
        }
        if (count > 9999) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format((float) count/10000f) + "万";
        }
        return String.valueOf(count);
    }

    /**
     * Stores seconds since the epoch in the FirstLogin preferences on the first call and returns
     * that same string afterwards; a failure returns "" and stores nothing.
     */
    public static String getFirstLoginTime(Context context) {
        try {
            String firstLoginTime = null;
            SharedPreferences preferences = context.getSharedPreferences("FirstLogin", Context.MODE_PRIVATE);
            firstLoginTime = preferences.getString("firstLoginTime", null);
            if (TextUtils.isEmpty(firstLoginTime)) {
                firstLoginTime = String.valueOf(System.currentTimeMillis() / 1000);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("firstLoginTime", firstLoginTime);
                editor.apply();
            }
            return firstLoginTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }






    public static String getLocalIpv4() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en != null && en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr != null && enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString().replace('.', '_');
                    }
                }
            }
        } catch (SocketException e) {
            Logger.e("TAG", e.toString());
        }
        return "unknown_ip";
    }
    /**
     * Unlike getLocalIpv4 this accepts any address family and also skips link-local addresses, so
     * it may return an IPv6 literal; dots are kept.
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en != null && en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr != null && enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Logger.e("TAG", e.toString());
        }
        return "unknown_ip";
    }


}
