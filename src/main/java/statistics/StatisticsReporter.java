/*
 * Sends statistics to the server as OkHttp form posts. sendBaseInfo builds an '&'-joined block of
 * device, user and app parameters, encrypts it with DeviceInfo.encrypt and posts it synchronously
 * to baseInfoUrl. sendPageInfo and send both post proid, softversion, uid and collect plus an MD5
 * signature over those fields: sendPageInfo synchronously to pageInfoUrl, send asynchronously to
 * statUrl. report wraps a single object into a JSON array before calling send. A response code
 * other than 200 is logged, and 1001 triggers a new sendBaseInfo.
 */
package statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.statistics.ExposureReportBean;
import com.tortemex.news2.util.AppInfoUtils;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.news2.util.GsonUtils;
import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.UserAccountManager;

import app.AppConfig;
import app.NewsApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import common.DeviceInfo;
import common.Logger;
import utils.Md5Utils;

/**
 * 统计发送类
 */
public class StatisticsReporter {

    public static final String TAG = "a";
    /**
     * Read once when the class loads; sent as bundleid in the base info and as proid in every
     * signed post.
     */
    private static final String bundleId = AppInfoUtils.getBundleId();

    /**
     * Log lines here print the constant name through toString, not the short value code.
     */
    public enum ReportType {

        BASEINFO(""),
        PAGEINFO("1"),
        PAGE("2"),
        WIFILIST("3"),
        APPLIST("4"),
        IN("5"),
        INLOC("6"),

        V("v"),
        DURATION("duration"),
        PUSHACCESS("pushaccess"),
        OPENPUSH("openpush"),
        PUSHSTATUS("pushstatus"),
        TS("ts"),
        END("end"),

        LOGIN("login"), // 登录
        BOTOMNEWS("btomnews"),
        READRATE("readrate"), // 阅读完成率
        ADCLICK("adclick"),
        ACTION("action");

        private String value;

        ReportType(String value) {
            this.value = value;
        }

        /**
         * A null value becomes an empty string.
         */
        public String getValue() {
            return value == null ? "" : value;
        }
    }


    /**
     * 基础信息参数
     */
    private static String buildBaseParams() {
        // Pairs are joined by '&' in the order they are appended; the result has no leading or
        // trailing '&'.
        StringBuilder stringBuilder = new StringBuilder();

        // 登录时上报 loginid
        final boolean isLogin = UserAccountManager.getInstance().isLoggedIn()
                && UserAccountManager.getInstance().getPref("uid") != null;
        // loginid is added only when the user is logged in and a uid preference exists.
        if (isLogin) {// 登录
            stringBuilder.append("loginid=").append(UserAccountManager.getInstance().getPref("uid")).append("&");
        }

        // 用户Id
        if (!PrivacyDialogUtil.isPrivacyHandled()) {//未同意隐私协议
            stringBuilder.append("userkey=").append("").append("&"); //置为空
            stringBuilder.append("uid=").append("").append("&"); //置为空
            stringBuilder.append("tmpuid=").append(StatConstants.encode(DeviceInfo.getAnonymousId(NewsApp.getApplication()))).append("&");
        } else { // 已经同意隐私协议
            final String uid = DeviceInfo.getUid(NewsApp.getApplication());
            String uidEncode = StatConstants.encode(uid);
            stringBuilder.append("userkey=").append(uidEncode).append("&");
            stringBuilder.append("uid=").append(uidEncode).append("&"); // uid

            // This tmpuid is appended without StatConstants.encode and is left out when empty.
            String tmpUid = DeviceInfo.getTmpUid(NewsApp.getApplication());
            if (!TextUtils.isEmpty(tmpUid)) {//不为空在传送
                stringBuilder.append("tmpuid=").append(tmpUid).append("&");
            }
        }

        stringBuilder.append("logintime=").append(StatConstants.encode(DeviceInfo.getLoginTime(NewsApp.getApplication()))).append("&");
        stringBuilder.append("isupdate=").append(StatConstants.encode(CacheCleaner.getInstance(NewsApp.getApplication()).getUpdateFlag() + "")).append("&");
        stringBuilder.append("softversion=").append("1.0.0").append("&");
        stringBuilder.append("publishid=").append(StatConstants.encode(AppConfig.adPosIdMain)).append("&");
        stringBuilder.append("adchannelid=").append(AppConfig.emptyToken).append("&");
        stringBuilder.append("mos=").append(StatConstants.encode(DeviceInfo.getOsInfo()));

        // ua is the only optional field after mos; every later field is appended even when its
        // value is empty.
        String ua = DeviceInfo.getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            stringBuilder.append("&ua=").append(StatConstants.encode(ua));
        }

        stringBuilder.append("&net=").append("");
        stringBuilder.append("&bundleid=").append(bundleId);
        stringBuilder.append("&adAid=").append(PreferenceUtils.getString(NewsApp.getApplication(), "device_oaid", ""));
        stringBuilder.append("&md5=").append(StatConstants.encode(DeviceInfo.getMd5Id(NewsApp.getApplication())));
        stringBuilder.append("&sha1=").append(StatConstants.encode(DeviceInfo.getSha1Id(NewsApp.getApplication())));
        // Example: 12,345 ms gives 12.
        stringBuilder.append("&tm=").append(System.currentTimeMillis() / 1000); //用秒

        // Coordinates come from stored preferences, with "0" when none is stored.
        stringBuilder.append("&lat=").append(
                PreferenceUtils.getString(NewsApp.getApplication(), "ifeng_latitude", "0"));
        stringBuilder.append("&lng=").append(
                PreferenceUtils.getString(NewsApp.getApplication(), "ifeng_longitude", "0"));

        return stringBuilder.toString();
    }


    /**
     * 转成JSON数组，并且过滤掉Json数组对象内为空的字段
     */
    private static String toJsonCollect(Object object) {
        String json = "";
        // Wrapping the object in a list makes Gson output a one-element JSON array; if Gson
        // throws, json stays empty.
        ArrayList<Object> list = new ArrayList<>();
        list.add(object);
        Gson gson = new Gson();
        try {
            json = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops fields whose value is an empty string. The first alternative removes such a field
        // right after '{' together with its trailing comma, and the second removes any other such
        // field with the commas before it. Example: [{"a":"","b":"x","c":""}] becomes [{"b":"x"}].
        json = json.replaceAll("((?<=\\{)\"\\w+\":\"\",|,*\"\\w+\":\"\")", "");
        return json;
    }

    /**
     * Reads the whole body as text and returns its integer "code". It returns 0 when the response,
     * body or text is missing, the text is not JSON, or the field is absent. Reading the body
     * consumes it.
     */
    private static int parseCode(Response response) {
        int code = 0;
        if (response != null) {
            if (response.body() != null) {
                try {
                    String jsonData = response.body().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        JSONObject object = new JSONObject(jsonData);
                        code = object.optInt("code", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    /**
     * 签名算法
     *
     * @param jsonCollect 所有参数键值对
     * @return String
     */
    private static String sign(Map<String, String> jsonCollect) {
        String sign = "";
        String key = "key";
        try {
            // Sorting by key makes the signature independent of HashMap order. Empty values are
            // skipped and the key pair is appended last before hashing. Example: {uid=u, proid=p,
            // collect=""} hashes "proid=p&uid=u&key=" followed by the constant. An empty signature
            // is returned on error.
            Map<String, String> treeMap = new TreeMap<>(jsonCollect);
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                if ((null != v && !"".equals(v))) {
                    stringBuilder.append(k).append("=").append(v).append("&");
                }
            }
            stringBuilder.append(key).append("=").append("YOUR_STAT_SIGN_KEY");
            sign = Md5Utils.md5(stringBuilder.toString());
        } catch (Exception e) {
            Logger.error(TAG, "getSign error " + e);
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Follows the same rule as buildBaseParams: the encoded anonymous id until privacy is handled,
     * then the encoded device uid.
     */
    private static String getUid() {
        String uid;
        if (!PrivacyDialogUtil.isPrivacyHandled()) {
            uid = StatConstants.encode(DeviceInfo.getAnonymousId(NewsApp.getApplication()));
        }else {
            uid = StatConstants.encode(DeviceInfo.getUid(NewsApp.getApplication()));
        }
        return uid;
    }

    /**
     * 接口，调用异常日志打印
     */
    private static void checkResponse(ReportType type, Response response) {
        // Only code 1001 has a recovery step: the base info is resent on the current thread, which
        // blocks until that post ends.
        int code = parseCode(response);
        if (code != 200) {
            Logger.warn(TAG, type + " error " + code);
            if (code == 1001) {
                sendBaseInfo();
            }
        }
    }

    /**
     * 发送基础信息参数 String
     */
    public static void sendBaseInfo() {
        // The only form field is collect_secret; the response is closed without being read, so
        // failures are only logged.
        Map<String, String> fields = new HashMap<>(1);
        String param = buildBaseParams();
        String cSecret = DeviceInfo.encrypt(param, "$2");
        fields.put("collect_secret", cSecret);
        String url = AppConfig.baseInfoUrl;
        Logger.debug(TAG, ReportType.BASEINFO + " --> " + param);
        Call call;
        Response response = null;
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            // execute is synchronous, so this call blocks the calling thread, and Android does not
            // allow network calls on the main thread.
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            call = HttpRequestManager.getInstance().getClient().newCall(request);
            response = call.execute();
        } catch (Exception e) {
            Logger.debug(TAG, ReportType.BASEINFO + "发送失败" + e.toString());
            e.printStackTrace();
        } finally {
            // Runs whether or not the call succeeded.
            DeviceFileUtils.closeQuietly(response);
        }
    }

    /**
     * Posts a whole batch of exposure records synchronously; it returns null when no response
     * arrived.
     */
    public static Response sendPageInfo(ArrayList<ExposureReportBean> allData) {
        Call call = null;
        Response response = null;
        try {
            Map<String, String> fields = new HashMap<>(5);
            fields.put("proid", bundleId);
            fields.put("softversion", "1.0.0");
            fields.put("uid", getUid());
            String json = GsonUtils.toJson(allData);
            fields.put("collect", json);
            // The signature is computed before the sign field is added, so it covers only the four
            // data fields.
            String sign = sign(fields);
            fields.put("sign", sign);
            Logger.debug(TAG, ReportType.PAGEINFO + " --> " + json);
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }

            String url = AppConfig.pageInfoUrl;
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            call = HttpRequestManager.getInstance().getClient().newCall(request);
            response = call.execute();
            checkResponse(ReportType.PAGEINFO, response);
        } catch (Exception e) {
            // On any exception the call is cancelled if it was already created.
            if (call != null) {
                call.cancel();
            }
            e.printStackTrace();
        } finally {
            DeviceFileUtils.closeQuietly(response);
        }

        return response;
    }

    public static void report(ReportType type, Object object) {
        // Null objects are dropped without a request.
        if (object == null) {
            return;
        }
        String json = toJsonCollect(object);
        send(type, json);
    }

    /**
     * Posts asynchronously through postForm; the result is only logged or checked in the callback.
     * Exceptions while building the request are caught and logged.
     */
    public static void send(ReportType type, String jsonCollect) {
        try {
            Logger.debug(TAG, type + " --> " + jsonCollect);

            Map<String, String> fields = new HashMap<>(5);
            fields.put("proid", bundleId);
            fields.put("softversion", "1.0.0");
            fields.put("uid", getUid());
            fields.put("collect", jsonCollect);
            // Same signing order as sendPageInfo.
            String sign = sign(fields);
            fields.put("sign", sign);

            String url = AppConfig.statUrl;
            HttpRequestManager.getInstance().postForm(url, fields, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error(TAG, type + " -->  onFailure " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    checkResponse(type, response);
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, type + " --> Exception " + e);
            e.printStackTrace();
        }
    }

}
