/*
 * Reads and writes single values in the app's default SharedPreferences through generic saveX and
 * getX helpers. Most named wrappers call these helpers with a fixed key and
 * NewsApp.getApplication() as the context. Every write goes through Editor.apply(), so later reads
 * see the new value at once while the disk write happens in the background. A saver and its getter
 * must use the same key string and type, and each getter's default decides what a never-written
 * key reports. recordOpenNumAfterPrivacy counts an open only while AppConfig.loadingFlag is unset,
 * and clearSubscriptionTag works on a separate preferences file.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;

import app.AppConfig;
import app.NewsApp;

/**
 * SharedPreferences读写工具
 */
public class PreferenceUtils {

    /**
     * Keeps one day's counters, and the stored date string decides whether this call continues
     * today's count or starts a new day. Example: the first call on a day writes that date with
     * show and click counts of 1. A second call the same day raises the click count to 2 and
     * leaves the show count at 1.
     */
    public static void recordDailyStartUpShake(Context context) {
        // Only year, month and day are formatted, in the default time zone, so every call within
        // one calendar day compares equal.
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String currentDateTime = simpleDateFormat.format(System.currentTimeMillis());
        // The empty default never matches a formatted date, so the first call ever takes the
        // new-day branch.
        if (currentDateTime.equals(getString(context, "dailyStartUpShakeDaytime", ""))) {
            saveInt(context, "dailyStartUpShakeClickNum", PreferenceUtils.getInt(context, "dailyStartUpShakeClickNum", 0) + 1);

        } else {
            // All three keys go through one editor and are applied together, so the date and both
            // counts change as one.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("dailyStartUpShakeDaytime", currentDateTime);
            editor.putInt("dailyStartUpShakeShowNum", 1);
            editor.putInt("dailyStartUpShakeClickNum", 1);
            editor.apply();
        }
    }

    /**
     * Adds one to the stored open count after privacy consent, at most once until
     * AppConfig.loadingFlag is cleared again.
     */
    public static void recordOpenNumAfterPrivacy() {
        // Skips when the flag is already set or consent has not been given. Example: a stored
        // count of 3 becomes 4 on the first qualifying call and stays 4 on later calls.
        if (!AppConfig.loadingFlag.get() && PrivacyDialogUtil.isPrivacyAgreed()){
            int openNumAfterAgreePrivacy = getOpenNumAfterAgreePrivacy();
            saveInt(NewsApp.getApplication(), "open_num_after_agree_privacy", ++openNumAfterAgreePrivacy);
            // The flag is set after the save, so later calls fail the first condition and do not
            // count again.
            AppConfig.loadingFlag.set(true);
        }
    }

    /**
     * isChecked is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void saveBoolean(Context context, String key, Boolean isChecked) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, isChecked);
        editor.apply();
    }

    public static void saveAndroidIdOrigin(String aaid) {
        saveString(NewsApp.getApplication(), "app_androidid_origin_key", aaid);
    }

    public static void saveCacheBdInit(boolean isCacheBdInit) {
        saveBoolean(NewsApp.getApplication(), "cache_bd_init", isCacheBdInit);
    }

    /** The request id of the last splash ad shown. */
    public static void saveRequestId(String requestId) {
        saveString(NewsApp.getApplication(), "splash_request_id", requestId);
    }

    public static void saveClickInfo(String data) {
        saveString(NewsApp.getApplication(), "gdt_click_info", data);
    }

    public static void saveQuMengClickInfo(String data) {
        saveString(NewsApp.getApplication(), "qu_meng_click_info", data);
    }

    /**
     * The date string is stored as given; its format is whatever the caller uses and later
     * compares against getRewardCountdownBoxCloseTime.
     */
    public static void saveRewardCountdownBoxCloseTime(String currentDate) {
        saveString(NewsApp.getApplication(), "reward_countdown_box_close_time", currentDate);
    }

    public static void saveExitDialogShowed(boolean isShowed) {
        saveBoolean(NewsApp.getApplication(), "exit_dialog_showed", isShowed);
    }

    public static void saveFlipCardGuideDouble(boolean isshow) {
        saveBoolean(NewsApp.getApplication(), "flip_card_guide_double", isshow);
    }

    public static void saveFlipCardGuideHundred(boolean isshow) {
        saveBoolean(NewsApp.getApplication(), "flip_card_guide_hundred", isshow);
    }

    public static void saveFlipCardGuideSingle(boolean isshow) {
        saveBoolean(NewsApp.getApplication(), "flip_card_guide_single", isshow);
    }

    public static void saveFlipCardGuideTen(boolean isshow) {
        saveBoolean(NewsApp.getApplication(), "flip_card_guide_ten", isshow);
    }

    public static void saveGoPuDiData(String data) {
        saveString(NewsApp.getApplication(), "go_pu_di_data", data);
    }

    public static void saveGromoreAaid(boolean isOpen) {
        saveBoolean(NewsApp.getApplication(), "gromore_aaid", isOpen);
    }

    public static void saveGromoreAflow(boolean isOpen) {
        saveBoolean(NewsApp.getApplication(), "gromore_aflow", isOpen);
    }

    public static void saveGromoreAlist(boolean isOpen) {
        saveBoolean(NewsApp.getApplication(), "gromore_alist", isOpen);
    }

    public static void saveGromoreAmid(boolean isOpen) {
        saveBoolean(NewsApp.getApplication(), "gromore_amid", isOpen);
    }

    /**
     * Each call opens its own editor and applies at once, so writing several keys this way gives
     * several separate applies rather than one batch.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveNeedRefreshFollowChannelList(boolean isRefresh) {
        saveBoolean(NewsApp.getApplication(), "is_need_refresh_follow_channel_list", isRefresh);
    }

    public static void saveReadPrivacyAhead(boolean isRead) {
        saveBoolean(NewsApp.getApplication(), "read_privacy_ahead", isRead);
    }

    public static void saveRewardAdUnitId(String adunitId) {
        saveString(NewsApp.getApplication(), "reward_ad_unit_id", adunitId);
    }

    /**
     * Overwrites the stored total rather than adding to it, so a caller that counts must read
     * getShareSuccessCount first.
     */
    public static void saveShareSuccessCount(int shareSuccessCount) {
        saveInt(NewsApp.getApplication(), "share_success_count", shareSuccessCount);
    }

    public static void saveHasShow7daysSigninGuide(boolean hasShow) {
        saveBoolean(NewsApp.getApplication(), "has_show_7days_signin_guide", hasShow);
    }

    public static void saveHasShowTrialfeeGuide(boolean hasShow) {
        saveBoolean(NewsApp.getApplication(), "has_show_trialfee_guide", hasShow);
    }

    /**
     * Unlike most wrappers, this one takes the context from the caller.
     */
    public static void savePullBottomToBack(Context context, boolean isBottom) {
        saveBoolean(context, "pull_bottom_to_back", isBottom);
    }


    /**
     * Works on the separately named file subscriptionTag, not the default preferences, and clear()
     * removes every key in that file.
     */
    public static void clearSubscriptionTag(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences("subscriptionTag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.clear();
        editor.apply();
    }

    public static void saveSplashAdRequestTimeout(Context context, long value) {
        saveLong(context, "splash_ad_request_timeout", value);
    }

    /**
     * After removal, each getter for that key returns its own default again.
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * A null value behaves like removing the key, so getString then returns its default.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reads true when nothing has been stored under this key.
     */
    public static boolean isApkDownloadDialogOpen() {
        return getBoolean(NewsApp.getApplication(), "isApkDownloadDialogOpen", true);
    }

    public static void saveRewardTuiaBoxCloseTime(String currentDate) {
        saveString(NewsApp.getApplication(), "reward_tuia_box_close_time", currentDate);
    }

    public static int getOpenNumAfterAgreePrivacy() {
        return getInt(NewsApp.getApplication(), "open_num_after_agree_privacy", 0);
    }

    /**
     * Defaults to true, so before saveHasShow7daysSigninGuide is called it reports the guide as
     * already shown.
     */
    public static boolean hasShow7daysSigninGuide() {
        return getBoolean(NewsApp.getApplication(), "has_show_7days_signin_guide", true);
    }

    /**
     * The initial false is always replaced by the stored value or defValue. SharedPreferences
     * throws ClassCastException if the key holds a non-boolean value.
     */
    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        boolean value = false;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        value = settings.getBoolean(key, defValue);
        return value;
    }

    public static boolean hasShowTrialfeeGuide() {
        return getBoolean(NewsApp.getApplication(), "has_show_trialfee_guide", true);
    }

    public static String getQuMengClickInfo() {
        return getString(NewsApp.getApplication(), "qu_meng_click_info", "");
    }

    public static String getRewardCountdownBoxCloseTime() {
        return getString(NewsApp.getApplication(), "reward_countdown_box_close_time", "");
    }

    /**
     * Reads true until saveFlipCardGuideDouble stores false; the other three flip-card getters use
     * the same true default with their own keys.
     */
    public static boolean isFlipCardGuideDouble() {
        return getBoolean(NewsApp.getApplication(), "flip_card_guide_double", true);
    }

    public static boolean isFlipCardGuideHundred() {
        return getBoolean(NewsApp.getApplication(), "flip_card_guide_hundred", true);
    }

    public static boolean isFlipCardGuideSingle() {
        return getBoolean(NewsApp.getApplication(), "flip_card_guide_single", true);
    }

    public static boolean isFlipCardGuideTen() {
        return getBoolean(NewsApp.getApplication(), "flip_card_guide_ten", true);
    }

    public static String getGoPuDiData() {
        return getString(NewsApp.getApplication(), "go_pu_di_data", "");
    }

    /**
     * These four flags default to false, the opposite of most boolean getters here, so they read
     * false until a matching saver stores true.
     */
    public static boolean isGromoreAaid() {
        return getBoolean(NewsApp.getApplication(), "gromore_aaid", false);
    }

    public static boolean isGromoreAflow() {
        return getBoolean(NewsApp.getApplication(), "gromore_aflow", false);
    }

    public static boolean isGromoreAlist() {
        return getBoolean(NewsApp.getApplication(), "gromore_alist", false);
    }

    public static boolean isGromoreAmid() {
        return getBoolean(NewsApp.getApplication(), "gromore_amid", false);
    }

    /**
     * Unlike getString, there is no null check here; a null context fails inside
     * getDefaultSharedPreferences.
     */
    public static int getInt(@NonNull Context context, String key, int defValue) {
        int value = 0;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        value = settings.getInt(key, defValue);
        return value;
    }

    /**
     * Like getInt, this has no null-context guard, and a key stored as another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static long getLong(Context context, String key, long defValue) {
        long value = 0;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        value = settings.getLong(key, defValue);
        return value;
    }

    /**
     * The key is held in a local variable, and with nothing stored the result is true.
     */
    public static boolean isPrivateAdRecom() {
        String NAME = "private_ad_recom";
        return getBoolean(NewsApp.getApplication(), NAME, true);
    }

    public static boolean isReadPrivacyAhead() {
        return getBoolean(NewsApp.getApplication(), "read_privacy_ahead", false);
    }

    /**
     * Public, non-final key name for callers to pass to the generic helpers. Assigning a new
     * string changes the key for every later lookup that reads this field.
     */
    public static String reportErrorLogKey = "new_report_error_log_open";

    // 上报慢接口的阈值
    public static String slowRequestTimeKey = "log_report_slow_request_time";

    // 慢接口上报的抽样率
    public static String slowRequestSamplingKey = "log_report_slow_request_sampling";

    // 慢接口上报的抽样用户
    public static String slowRequestUidListKey = "log_report_slow_request_uid_list";

    public static String delayEndTimeKey = "delay_end_time";

    public static String getRewardAdUnitId() {
        return getString(NewsApp.getApplication(), "reward_ad_unit_id", "");
    }

    /**
     * Returns 0 until a count has been saved.
     */
    public static int getShareSuccessCount() {
        return getInt(NewsApp.getApplication(), "share_success_count", 0);
    }

    /**
     * A null context returns defValue instead of throwing. The wrappers rely on this when
     * NewsApp.getApplication() is not yet set.
     */
    public static String getString(Context mContext, String key, String defValue) {
        if (mContext == null) return defValue;
        String value = null;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        value = settings.getString(key, defValue);
        return value;
    }

    public static String getRewardTuiaBoxCloseTime() {
        return getString(NewsApp.getApplication(), "reward_tuia_box_close_time", "");
    }

    /**
     * Reads true when nothing is stored.
     */
    public static boolean isTaoBaoParamOpen() {
        return getBoolean(NewsApp.getApplication(), "is_tao_bao_param_open", true);
    }

    /**
     * Pairs with savePullBottomToBack through the same key and reads false until that has been
     * saved.
     */
    public static boolean isPullBottomToBack(Context context) {
        return getBoolean(context, "pull_bottom_to_back", false);
    }

}
