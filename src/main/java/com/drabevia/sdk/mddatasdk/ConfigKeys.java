/*
 * Shared string constants: a preferences file name, keys for stored values, and the task type
 * codes "1" to "7". All of them are public static and not final, so any code can reassign them.
 */
package com.drabevia.sdk.mddatasdk;

public class ConfigKeys {
    public static String PREFS_NAME = "md_data_sdk_config";
	public static String APP_ID_KEY = "app_id";
    public static String TASK_TYPE_1 = "1";
    /**
     * The launch tracker sends this code when it reports a download attempt.
     */
    public static String TASK_TYPE_2 = "2";
    public static String TASK_TYPE_3 = "3";
    public static String TASK_TYPE_4 = "4";
    public static String TASK_TYPE_5 = "5";
    public static String TASK_TYPE_6 = "6";
    public static String TASK_TYPE_7 = "7";
    /**
     * AppInfoHolder reads the user id under this key and appends it to the task id to form the
     * cache key.
     */
    public static String USER_ID_KEY = "user_id";
    public static String APP_KEY_NAME = "app_key";
    public static String APP_MID_KEY = "mdtec_app_mid";
    public static String APP_VMID_KEY = "mdtec_app_vmid";
    public static String BG_COLOR_KEY = "mdtec_bg_color";
    public static String TITLE_COLOR_KEY = "mdtec_title_color";
    public static String FULL_SCREEN_KEY = "md_is_full_screen_theme";
    public static String ACTIVITY_TITLE_KEY = "mdtec_activity_title";
    public static String ACTIVITY_URL_KEY = "mdtec_activity_url";
    public static String CMID_KEY = "mdtec_cmid";
    public static String ALLOW_PROXY_KEY = "allow_proxy";
    public static String ANDROID_ID_KEY = "mdtec_andr_id";
}
