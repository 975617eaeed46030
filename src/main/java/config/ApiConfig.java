package config;

import android.content.Context;

import com.drabevia.sdk.mddatasdk.AdManager;
import com.drabevia.sdk.mddatasdk.ConfigKeys;
import com.drabevia.sdk.mddatasdk.ServerSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.sdk.AppUtils;
import app.sdk.PrefsStore;

/**
 * URLs and common parameters of the yyz task SDK's server (ServerSettings.HOST, through
 * app.AppConfig.server): the app id, user id, SDK version and device id every request carries.
 */
public class ApiConfig {

    private static String url(String path) {
        return app.AppConfig.server("https://" + ServerSettings.HOST + "/yyz/" + path);
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The common parameters: appid, cuid (the user), sdkversion, device ids. */
    public static Map<String, String> getCommonParamMap(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        PrefsStore prefs = PrefsStore.getInstance(context);
        map.put("appid", prefs.getString(ConfigKeys.APP_ID_KEY));
        map.put("cuid", prefs.getString(ConfigKeys.USER_ID_KEY));
        map.put("sdkversion", AdManager.VERSION_NAME);
        map.put("deviceid", AppUtils.getAndroidId(context));
        map.put("imei", "");
        map.put("oaid", "");
        return map;
    }

    public static JSONObject getBaseParams(Context context) {
        return new JSONObject(getCommonParamMap(context));
    }

    /** The envelope of a signed JSON request to path (HttpsManager.signParams adds param and sign). */
    public static JSONObject getPathParams(String path) {
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
            object.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private static String query(Context context) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : getCommonParamMap(context).entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue()));
        }
        return query.toString();
    }

    /** The ad-list tasks of TaskListLoader. */
    public static String getBaseUrl(Context context) {
        return url("tb618/getads?" + query(context));
    }

    /** The app tasks (AdManager.requestAds). */
    public static String getAdListUrl(Context context, int exdw) {
        return url("api/getAdList?exdw=" + exdw + "&" + query(context));
    }

    public static String getSubTypeTasksUrl() {
        return url("api/getSubTypeTaskList");
    }

    public static String getOutsideTasksUrl(Context context) {
        return url("api/getOutsideTasks?" + query(context));
    }

    /** The finished app task. */
    public static String getSubmitUrl() {
        return url("api/submit");
    }

    /** The other status changes of an app task (downloading, installed, started, ...). */
    public static String getAdSubmitUrl() {
        return url("api/adSubmit");
    }

    public static String getApplyAdUrl(Context context) {
        return url("api/applyAd");
    }

    public static String getApplyTaskUrl(Context context, String adid, String adname, String sceneCode) {
        return url("tb618/applyTask?adid=" + URLEncoder.encode(String.valueOf(adid)) + "&adname=" + URLEncoder.encode(String.valueOf(adname))
                + "&scene_code=" + URLEncoder.encode(String.valueOf(sceneCode)) + "&" + query(context));
    }

    public static String getCpaMonitorUrl() {
        return url("api/cpaMonitor");
    }

    /** Ends in "from=": the caller appends where the user entered. */
    public static String getLastEnterBaseUrl(Context context) {
        return url("api/lastEnter?" + query(context) + "&from=");
    }

    public static String getStartOutsideTaskUrl(Context context) {
        return url("api/startOutsideTask");
    }

    public static String getAdDetailUrl() {
        return url("api/getAdDetail");
    }

    public static String getAntiNewsUrl() {
        return url("api/antiNews");
    }

    public static String getTaskFinishUrl() {
        return url("api/h5/getTaskFinishInfo");
    }

    public static String getTb618MonitorUrl() {
        return url("api/dot/h5/doTb618Monitor");
    }

    public static String getUserConfigUrl() {
        return url("api/user/getUserConfig");
    }

    public static String getAlipayAccessUrl() {
        return url("api/h5/doAlipayAccess");
    }

    public static String getDotBaseUrl() {
        return url("api/dot/base");
    }

    public static String getDotBisUrl() {
        return url("api/dot/bis");
    }
}
