package com.drabevia.sdk.mddatasdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.AppUtils;
import app.sdk.FileLog;
import app.sdk.HttpClient;
import app.sdk.AppNavigator;
import config.ApiConfig;

/**
 * Posts one task status change to the server. It is meant to run off the main thread because it
 * does network I/O.
 */
public class SubmitToServerRunnable implements Runnable {
    private Context context;
    private int usagePermission;
    private String appLinkId;
    private String from;
    private String url;
    private String status;
    private String msg;
    private String packageName;
    private ResponseCallback callback;
    private int flag = 0;

    /**
     * Only this constructor sets a callback, and it uses the submit URL. The other constructors
     * use the ad submit URL and pass a null callback.
     */
    public SubmitToServerRunnable(Context context, String appLinkId, String status, ResponseCallback callback, int flag, String from, String packageName) {
        this.url = ApiConfig.getSubmitUrl();
        this.context = context;
        this.appLinkId = appLinkId;
        this.status = status;
        this.callback = callback;
        this.flag = flag;
        this.from = from;
        this.packageName = packageName;
    }

    public SubmitToServerRunnable(Context context, String appLinkId, String status, String from, String packageName) {
        this.url = ApiConfig.getAdSubmitUrl();
        this.context = context;
        this.appLinkId = appLinkId;
        this.status = status;
        this.from = from;
        this.packageName = packageName;
    }

    public SubmitToServerRunnable(Context context, String appLinkId, String status, String from, String packageName, int flag) {
        this.url = ApiConfig.getAdSubmitUrl();
        this.context = context;
        this.appLinkId = appLinkId;
        this.status = status;
        this.from = from;
        this.packageName = packageName;
        this.flag = flag;
    }

    public SubmitToServerRunnable(Context context, String appLinkId, String status, String msg, String from, String packageName, int flag) {
        this.url = ApiConfig.getAdSubmitUrl();
        this.context = context;
        this.appLinkId = appLinkId;
        this.status = status;
        this.msg = msg;
        this.from = from;
        this.packageName = packageName;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The value is 0 only when usage permission is granted and accessibility is off. Every
        // other combination sends 1.
        if (AppNavigator.hasUsagePermission(context) && !AppNavigator.isAccessibilityEnabled(context)) {
                usagePermission = 0;
        }else{
            usagePermission = 1;
        }

        Map params = ApiConfig.getCommonParamMap(context);
        params.put("applinkid", appLinkId);
        params.put("status", status);
        // "time" is the device clock in milliseconds at send time, not at construction time.
        params.put("time", System.currentTimeMillis() + "");
        params.put("package", packageName);
        params.put("from", from);
        params.put("isHaveUsagePermission", usagePermission +"");
        JSONObject extras = new JSONObject();
        // If building the JSON fails, "extra" is left out of the request entirely.
        try {
            extras.put("bright", AppUtils.getBrightness(context) + "");
            extras.put("connectionType", AppUtils.getConnectionType(context));
            extras.put("operatorType", AppUtils.getOperatorType(context));
            extras.put("userAgent", AppUtils.getUserAgent(context));
            extras.put("vendor", AppUtils.getVendor());
            extras.put("model", Build.MODEL);
            extras.put("osVersion", Build.VERSION.RELEASE);
            params.put("extra", extras.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // msg is sent only when it is non-empty.
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }
        // is_qiandao is sent only when flag is 1, and always with the value "1".
        if (this.flag == 1) {
            params.put("is_qiandao", flag + "");
        }
        FileLog.error("SubmitToServerRunnable", "任务状态提交 status:" + status + "    params:" + params.toString());
        HttpClient.post(url, params, "cpa Submit", callback);
    }


}
