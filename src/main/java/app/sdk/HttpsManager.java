/*
 * Builds and sends the SDK's network requests: task and ad lists, task application and completion
 * checks, monitoring reports, user configuration and event tracking. Most JSON requests start from
 * ApiConfig.getBaseParams and add call-specific fields. They then pass through signParams, which
 * merges them with the endpoint's path parameters and attaches a digest under sign before
 * HttpClient posts them. Form requests instead start from ApiConfig.getCommonParamMap. Static
 * session fields are shared across calls: sessionId is fixed for the process, dotBis records and
 * reuses per-list operation IDs, and fetchUserConfig updates userType, which dotBis reports.
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabevia.sdk.mddatasdk.AdManager;
import com.drabevia.sdk.mddatasdk.ConfigKeys;
import com.drabevia.sdk.mddatasdk.ResponseCallback;
import config.ApiConfig;
import device.BrandNames;

public class HttpsManager {

    /**
     * Bound to the main looper so that postAntiNews can deliver its success result on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    //本次应用的sessionid
    public static final String sessionId = ApiConfig.generateSessionId();

    //本次广告列表的sessionid
    public static String adsSessionId = "";

    //本次任务列表的sessionid
    public static String taskSessionId = "";

    //用户类型
    public static String userType = "0";

    /**
     * Turns a primitive array into its elements separated by comma and space, without brackets.
     * For example, an int array {1, 2} gives "[1, 2]" from Arrays.toString and then "1, 2". Object
     * arrays, non-arrays and null match no branch, so result is returned unchanged.
     */
    private static String tranArray(Object object) {
        String result = "";
        String str = null;
        if (object instanceof int[]) {
            str = Arrays.toString((int[]) object);
        } else if (object instanceof byte[]) {
            str = Arrays.toString((byte[]) object);
        } else if (object instanceof short[]) {
            str = Arrays.toString((short[]) object);
        } else if (object instanceof long[]) {
            str = Arrays.toString((long[]) object);
        } else if (object instanceof float[]) {
            str = Arrays.toString((float[]) object);
        } else if (object instanceof double[]) {
            str = Arrays.toString((double[]) object);
        } else if (object instanceof char[]) {
            str = Arrays.toString((char[]) object);
        } else if (object instanceof boolean[]) {
            str = Arrays.toString((boolean[]) object);
        }
        if (!TextUtils.isEmpty(str)) {
            // Removes every bracket character, including any that appear inside char values.
            result = str.replaceAll("[\\[\\]]", "");
        }
        return result;
    }

    public static String getHost(String url) {
        String host = "";
        // Only text starting with http is parsed; anything else, and any parse failure, returns
        // the initial host value. Uri.getHost itself yields null when the URL has no host.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                Uri mUri = Uri.parse(url);
                host = mUri.getHost();
            } catch (Exception e) {
            }
        }

        return host;
    }

    /**
     * Merges param and baseparam into one object and builds a text from the key-value pairs in
     * sorted key order. It hashes that text with Md5Util.md5, then writes the original param and
     * the hash into baseparam under param and sign. baseparam is modified in place and returned;
     * on a JSON error it is returned without the sign.
     */
    public static JSONObject signParams(JSONObject param, JSONObject baseparam) {
        try {
            JSONObject merged = new JSONObject();
            Iterator paramKeys = param.keys();
            while (paramKeys.hasNext()) {
                String key = (String) paramKeys.next();
                // Keys of param are copied first, so on a clash they win: param a=1 with baseparam
                // a=9 signs a=1.
                merged.put(key, param.get(key));
            }

            Iterator baseKeys = baseparam.keys();

            while (baseKeys.hasNext()) {
                String key = (String) baseKeys.next();
                if (!merged.has(key)) {
                    merged.put(key, baseparam.get(key));
                }
            }

            List<String> list = new ArrayList<String>();
            Iterator mergedKeys = merged.keys();
            while (mergedKeys.hasNext()) {
                list.add((String) mergedKeys.next());
            }
            // Sorting makes the signed text independent of the JSON object's key order.
            Collections.sort(list);

            String signText = "";
            for (Iterator<String> listiterator = list.iterator(); listiterator.hasNext(); ) {
                String key = listiterator.next();
                // Array values are rendered through tranArray; all other values use their string
                // form.
                if (merged.get(key).getClass().isArray()) {
                    signText += key + "=[" + tranArray(merged.get(key)) + "";
                } else {
                    signText += key + "=" + merged.get(key) + "";
                }
            }

            // The final character of the joined text is cut off before hashing.
            signText = signText.substring(0, signText.length() - 1);
            if (AdManager.logEnabled) {
                signText += "";
            } else {
                signText += "";
            }
            String md5 = Md5Util.md5(signText);
            // The caller's param is nested as one value, while the path parameters stay at the top
            // level next to sign.
            baseparam.put("param", param);
            baseparam.put("sign", md5);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();

        }
        return baseparam;
    }

    /**
     * 上传支付宝的授权信息
     *
     * @param context
     */
    public static void postAlipayAccess(Context context) {
        String url = ApiConfig.getAlipayAccessUrl();
        try {
            JSONObject param = ApiConfig.getBaseParams(context);
            // The base parameters become the nested payload, signed together with the alipay
            // access path parameters.
            JSONObject jsonObject = signParams(param, ApiConfig.getPathParams("api/h5/doAlipayAccess"));
            // The response is only logged; callers get no result.
            HttpClient.postJson(url, jsonObject.toString(), "", new ResponseCallback() {
                @Override
                public void onFailure(String result) {
                    Log.i("HttpsManager", "doAlipayAccess onFailure；" + result);
                }

                @Override
                public void onSuccess(String string) {
                    Log.i("HttpsManager", "doAlipayAccess onSuccess；" + string);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void postLastEnter(Context context, String pck) {
        // The package name is appended to the last-enter base URL.
        String url = ApiConfig.getLastEnterBaseUrl(context) + "" + pck;


        // Fire-and-forget GET request; both outcomes are only written through FileLog.
        HttpClient.get(url, "lastenter", new ResponseCallback() {
            @Override
            public void onSuccess(String string) {
                FileLog.error("HttpsManager", "lastenter onSuccess:" + string);
            }

            @Override
            public void onFailure(String errorMsg) {
                FileLog.error("HttpsManager", "lastenter onFailure:" + errorMsg);

            }
        });
    }

    /**
     * 获取任务列表
     *
     * @param context
     * @param subTypes  任务类型
     * @param listener
     */
    public static void getSubTypeTasks(Context context, final String subTypes, final ResponseCallback listener) {
        String url = ApiConfig.getSubTypeTasksUrl();

        try {
            JSONObject base = ApiConfig.getBaseParams(context);
            // types is always a one-element array holding "1", while subtypes is the caller's
            // string as given.
            base.put("subtypes", subTypes);
            JSONArray array = new JSONArray();
            array.put("1");
            base.put("types", array);
            JSONObject signedParams = HttpsManager.signParams(base, ApiConfig.getPathParams("api/getSubTypeTaskList"));
            Log.e("HttpsManager", "getSubTypeTaskList: object2" + signedParams);
            HttpClient.postJson(url, signedParams.toString(), "", new ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    // An exception thrown by the listener's own onSuccess is caught and reported
                    // to the same listener through onFailure, so a listener can receive both
                    // calls.
                    try {
                        Log.e("HttpsManager", "getSubTypeTaskList onSuccess:" + string);
                        listener.onSuccess(string);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailure(e.getMessage());
                    }
                }

                @Override
                public void onFailure(String result) {
                    listener.onFailure(result);
                }
            });

        } catch (Exception e) {
            // Failures while building or signing the request reach the listener through onFailure
            // with the exception message.
            e.printStackTrace();
            listener.onFailure(e.getMessage());
        }
    }

    public static void reportCpaMonitor(Context context, String taskName,
                                        String adid, double time,
                                        String activitys, String type,
                                        String from, String packageName, boolean isFinish) {
        // Posts a form of CPA monitoring fields with no callback, so the outcome is not observed.
        // time and isFinish are turned into text by concatenation; for example, 12.5 and false
        // become "12.5" and "false".
        Map<String, String> map = ApiConfig.getCommonParamMap(context);
        map.put("taskName", taskName);
        map.put("adid", adid);
        map.put("time", time + "");
        map.put("from", from);
        map.put("activitys", activitys);
        map.put("type", type);
        map.put("isFinish", isFinish + "");
        map.put("packageName", packageName);
        String url = ApiConfig.getCpaMonitorUrl();

        HttpClient.postForm(url, map, "postCpaMonitor", null);
    }

    public static void checkTaskFinish(Context context, String packageName, String tagTag, final ResponseCallback callback) {
        String url = ApiConfig.getTaskFinishUrl();
        try {
            JSONObject base = ApiConfig.getBaseParams(context);
            int type = 1;
            // Type 3 is sent for the sub-type task method tag and type 1 for any other tag. A null
            // tagTag throws here, and the error reaches callback.onFailure.
            if (tagTag.equals(TaskListLoader.subTypeMethod)) {
                type = 3;
            }
            base.put("taskId", packageName);
            base.put("type", type);
            JSONObject signedParams = HttpsManager.signParams(base, ApiConfig.getPathParams("api/h5/getTaskFinishInfo"));

            HttpClient.postJson(url, signedParams.toString(), "", new ResponseCallback() {
                @Override
                public void onFailure(String result) {
                    callback.onFailure(result);
                }

                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);

                        // Only data.status equal to 1 counts as finished; any other value,
                        // including a missing status read as 0, gives onFailure. A missing data
                        // object makes the next line throw, and that exception is also reported as
                        // a failure.
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        int status = dataObject.optInt("status");
                        if (status == 1) {
                            callback.onSuccess("");
                        } else {
                            callback.onFailure("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    public static void applyTask(Context context, String adid, String adname, String sceneCode) {
        // All request fields are placed into the URL by ApiConfig; the response is only logged.
        String url = ApiConfig.getApplyTaskUrl(context, adid, adname, sceneCode);
        HttpClient.get(url, "applyTask", new ResponseCallback() {
            @Override
            public void onSuccess(String string) {
                FileLog.info("applyTask onSuccess", string);
            }

            @Override
            public void onFailure(String errorMsg) {
                FileLog.info("applyTask onFailure", errorMsg);
            }
        });
    }

    /**
     * 申请应用
     *
     * @param context
     * @param adid                     对应任务id
     * @param adname                   对应任务名称
     * @param sceneCode                任务场景
     * @param responseCallback
     */
    public static void applyAd(Context context, String adid, String adname, String sceneCode, ResponseCallback responseCallback) {
        // Sent as a form post built on the common parameter map; the caller's callback receives
        // the raw response.
        String url = ApiConfig.getApplyAdUrl(context);
        Map<String, String> map = ApiConfig.getCommonParamMap(context);
        map.put("adid", adid);
        map.put("adname", adname);
        map.put("scene_code", sceneCode);

        HttpClient.postForm(url, map, "apply", responseCallback);
    }

    /**
     * Sends a tracking event signed for the dot/bis endpoint, but only when an app ID is stored in
     * PrefsStore. Each call generates a fresh operation ID, which is sent both in the body and in
     * the request header alongside the process-wide sessionId.
     */
    public static void dotBis(Context context, String eventID, String tagTag, JSONObject _param) {
        boolean enable = !TextUtils.isEmpty(PrefsStore.getInstance(context).getString(ConfigKeys.APP_ID_KEY));

        if (enable) {
            try {
                JSONObject base = ApiConfig.getBaseParams(context);
                JSONObject object = new JSONObject();
                String operationID = ApiConfig.generateSessionId();
                object.put("", base.getInt(""));
                object.put("", operationID);
                object.put("", sessionId);
                object.put("scene", "task");
                object.put("eventId", eventID);
                // Expects the base parameters to carry sdkversion; if it is missing, getString
                // throws and the outer catch drops the event.
                object.put("field1", base.getString("sdkversion"));
                object.put("field2", "");
                object.put("field3", tagTag);

                // A second, separate base parameter object is built, so adding androidId and
                // fleld2 here leaves base unchanged.
                JSONObject mainInfo = ApiConfig.getBaseParams(context);
                mainInfo.put("androidId", AppUtils.getAndroidId(context));
                mainInfo.put("fleld2", userType);
                object.put("mainInfo", mainInfo);

                // A caller-supplied object is used directly, so a field added here, such as
                // field6, is also added to the caller's object.
                JSONObject business = _param == null ? new JSONObject() : _param;
                // A task_request event starts a list session: its operation ID becomes
                // adsSessionId for the tb618/getads tag, or taskSessionId for any other tag. Other
                // events instead tag their business data with the stored session of their list,
                // which keeps its initial value if no request event was sent yet.
                if ("task_request".equals(eventID)) {
                    if (tagTag.equals("tb618/getads")) {
                        adsSessionId = operationID;
                    } else {
                        taskSessionId = operationID;
                    }
                } else {
                    business.put("field6", tagTag.equals(TaskListLoader.subTypeMethod) ? taskSessionId : adsSessionId);
                }

                object.put("business", business);

                JSONObject jsonObject = signParams(object, ApiConfig.getPathParams("api/dot/bis"));

                // The header values are passed separately to HttpClient.postJsonWithHeader and are
                // not part of the signed body.
                JSONObject header = new JSONObject();
                header.put("", sessionId);
                header.put("", operationID);
                header.put("scene", "task");

                String url = ApiConfig.getDotBisUrl();
                HttpClient.postJsonWithHeader(url, jsonObject.toString(), header, new ResponseCallback() {
                    @Override
                    public void onSuccess(String string) {
                        FileLog.info("xyz dotbis", "dotBis onSuccess: " + string);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        FileLog.info("xyz dotbis", "dotBis onFailure: " + errorMsg);
                    }
                });
            } catch (Exception e) {
                // Any error while building the event, including a null tagTag, only prints a stack
                // trace, and nothing is sent.
                e.printStackTrace();
            }
        }
    }

    public static void dotBase(Context context) {
        // Sends a one-off description of the app and device, signed for the dot/base endpoint. It
        // uses a fresh operation ID and the process sessionId like dotBis does, but without the
        // app ID check.
        try {
            JSONObject base = ApiConfig.getBaseParams(context);
            JSONObject object = new JSONObject();
            String operationID = ApiConfig.generateSessionId();
            object.put("", base.getInt(""));
            object.put("", operationID);
            object.put("", sessionId);
            object.put("scene", "task");

            JSONObject app = new JSONObject();
            app.put("name", AppNavigator.getAppName(context));
            app.put("version", AppNavigator.getAppVersion(context, context.getPackageName()));
            object.put("app", app);

            JSONObject device = new JSONObject();
            device.put("androidId", AppUtils.getAndroidId(context));
            device.put("connectionType", AppUtils.getConnectionType(context));
            device.put("brand", AppUtils.getBrand());
            device.put("mac", AppUtils.getMacAddress(context));
            device.put("model", Build.MODEL);
            device.put("", BrandNames.normalizeBrand(android.os.Build.BRAND));
            device.put("", BrandNames.normalizeManufacturer(android.os.Build.BRAND));
            device.put("", AppUtils.getUserAgent(context));
            // The user agent is sent both as it is and as its hash.
            device.put("uamd5", Md5Util.md5(AppUtils.getUserAgent(context)));
            // imei, oaid and cuid are copied from the base parameters. If any of them is absent,
            // getString throws and nothing is sent.
            device.put("imei", base.getString("imei"));
            device.put("oaid", base.getString("oaid"));
            object.put("device", device);

            JSONObject userInfo = new JSONObject();
            userInfo.put("cuid", base.getString("cuid"));

            object.put("userInfo", userInfo);

            JSONObject jsonObject = signParams(object, ApiConfig.getPathParams("api/dot/base"));

            JSONObject header = new JSONObject();
            header.put("", sessionId);
            header.put("", operationID);
            header.put("scene", "task");

            String url = ApiConfig.getDotBaseUrl();

            FileLog.info("xyz dotbase", "params:" + jsonObject.toString());
            HttpClient.postJsonWithHeader(url, jsonObject.toString(), header, new ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    FileLog.info("HttpsManager", "dotBase onSuccess: " + string);
                }

                @Override
                public void onFailure(String errorMsg) {
                    FileLog.info("HttpsManager", "dotBase onFailure: " + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取外链任务列表
     *
     * @param context
     * @param responseCallback
     */
    public static void getOutsideTasks(Context context, final ResponseCallback responseCallback) {
        String url = ApiConfig.getOutsideTasksUrl(context);
        // GET request whose outcomes are logged and forwarded only when a callback is given.
        HttpClient.get(url, "getOutsideTasks", new ResponseCallback() {
            @Override
            public void onFailure(String result) {
                FileLog.info("HttpsManager", "getOutsideTasks onFailure:" + result);
                if (responseCallback != null) {
                    responseCallback.onFailure(result);
                }
            }

            @Override
            public void onSuccess(String string) {
                FileLog.error("HttpsManager", "getOutsideTasks response:" + string);
                if (responseCallback != null) {
                    responseCallback.onSuccess(string);
                }
            }
        });
    }

    /**
     * 获取广告详情
     *
     * @param context
     * @param adid             广告id
     * @param responseCallback 回调
     */
    public static void getAdDetail(Context context, String adid, ResponseCallback responseCallback) {

        // Form post of the common parameters plus adid; the caller's callback receives the raw
        // response.
        Map<String, String> map = ApiConfig.getCommonParamMap(context);
        map.put("adid", adid);
        String url = ApiConfig.getAdDetailUrl();

        HttpClient.postForm(url, map, "", responseCallback);
    }

    public static void reportTb618Monitor(Context context, String adid, String reportType, ResponseCallback responseCallback) {
        String url = ApiConfig.getTb618MonitorUrl();
        try {
            JSONObject base = ApiConfig.getBaseParams(context);
            base.put("adid", adid);
            base.put("reportType", reportType);
            JSONObject signedParams = HttpsManager.signParams(base, ApiConfig.getPathParams("api/dot/h5/doTb618Monitor"));

            // The caller's callback is handed straight to HttpClient. Errors while building the
            // request are only printed, and the callback is not called.
            HttpClient.postJson(url, signedParams.toString(), "", responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始外链任务
     *
     * @param context
     * @param adid
     * @param responseCallback
     */
    public static void startOutsideTask(Context context, String adid, ResponseCallback responseCallback) {
        String url = ApiConfig.getStartOutsideTaskUrl(context);
        Map<String, String> map = ApiConfig.getCommonParamMap(context);
        // The ad id is sent under the key taskId.
        map.put("taskId", adid);
        HttpClient.postForm(url, map, "startOutsideTask", responseCallback);
    }

    public static void postAntiNews(Context context, String url, String title, ResponseCallback responseCallback) {
        // Posts the page URL and title. responseCallback must be non-null, because every path
        // below calls it.
        Map<String, String> map = ApiConfig.getCommonParamMap(context);
        map.put("url", url);
        map.put("title", title);
        HttpClient.postForm(ApiConfig.getAntiNewsUrl(), map, "postAntiNews", new ResponseCallback() {
            @Override
            public void onFailure(String result) {
                responseCallback.onFailure(result);
            }


            @Override
            public void onSuccess(String string) {
                if (!TextUtils.isEmpty(string)) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);

                        // Success requires code 1 and data.anti equal to 1; a missing code reads
                        // as -1.
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("data");
                        if (code == 1) {
                            JSONObject object = jsonObject.optJSONObject("data");

                            if (object != null && object.optInt("anti") == 1) {
                                // Only this success path is posted to the main thread. The return
                                // skips the failure call below.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String jumpurl = object.optString("jumpurl");
                                        responseCallback.onSuccess(jumpurl);
                                    }
                                });
                                return;
                            }
                        }

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                // Reached for an empty body, a parse error, a code other than 1, or anti other
                // than 1. This failure is delivered on whichever thread HttpClient uses for its
                // callback.
                responseCallback.onFailure("");
            }
        });
    }

    /**
     * 拿到用户属性
     *
     * @param context
     */
    public static void fetchUserConfig(Context context) {
        // Fetches user attributes. When the response status is 200, data.status is stored in
        // userType for later dotBis events; request failures are ignored.
        try {
            JSONObject base = ApiConfig.getBaseParams(context);
            base.put("ecode", "");

            JSONObject signedParams = signParams(base, ApiConfig.getPathParams("api/user/getUserConfig"));

            String url = ApiConfig.getUserConfigUrl();
            HttpClient.postJson(url, signedParams.toString(), "", new ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            JSONObject object = new JSONObject(string);

                            int code = object.optInt("status", -1);
                            if (code == 200) {
                                JSONObject jsonObject = object.optJSONObject("data");

                                userType = jsonObject.optString("status");
                            }

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
