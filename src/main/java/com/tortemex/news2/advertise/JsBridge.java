/*
 * Exposes native features to a page in a WebView through @JavascriptInterface methods, and answers
 * the page by loading "javascript:fn(args)" URLs into the same WebView. Those methods run on the
 * WebView's JavaScript thread, so work that touches the UI is moved to the main thread, either as
 * numbered messages to mainHandler (dispatched in handleMessage) or through post and
 * runOnUiThread. Function names the page registers through on() and login() are kept by event name
 * in mCallBacks and fired by lifecycle hooks such as onWebViewPause, onWebViewResume and
 * onWebViewDestroy. The host fills in page state (URL, ref, tag, rnum) through setters, which
 * statistics and read history read back. It also installs listeners that take navigation,
 * touch-area and audio requests. Share and alert dialogs are built by helper Runnables
 * (OpenShareTask, AlertTask), which read the bridge's package-private mContext and mChannel.
 */
package com.tortemex.news2.advertise;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.CommentParamBean;
import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.bean.IfengLocation;
import com.tortemex.news2.bean.ShareScreenCardBean;
import com.tortemex.news2.bean.WxMiniProgramBean;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.bean.statistics.PageStatisticBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.AppInfoUtils;
import com.tortemex.news2.util.AppDataCache;
import com.tortemex.news2.util.AppMarketHelper;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.BitmapEncoder;
import com.tortemex.news2.util.ClickUtils;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.DialogFactory;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.FileUploader;
import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.LocationManager;
import com.tortemex.news2.util.NightModeUtil;
import com.tortemex.news2.util.NumberParser;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.PromptWindowManager;
import com.tortemex.news2.util.SoftKeyboardUtil;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.TimingJsBridge;
import com.tortemex.news2.util.UserAccountManager;
import com.tortemex.news2.util.ViewUtil;
import com.jaltavia.loader.LoadContext;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.AppConfig;
import app.NewsApp;
import app.share.ShareConfig;
import share.ShareContent;
import app.share.ShareDialog;
import app.share.ShareTarget;

import queue.HistoryQueue;
import verify.CollectChecker;
import verify.ParamEncryptor;
import history.HistoryDatabase;
import json.JsonHelper;

import com.tortemex.share.util.LoginUtils;

import dialog.DialogHelper;

import download.DownloadApkParam;
import download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback.LoadCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import common.DeviceInfo;
import device.ErrorToast;
import common.Logger;

import permission.PermissionRequester;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

import ecpm.EcpmFormatter;

/**
 * Implements Handler.Callback so that mainHandler, built with this object as its callback,
 * delivers every message to handleMessage below.
 */
public class JsBridge implements Handler.Callback {

    public static final String PARAMS = "params";
    public static final String PARAM_DPL_URL = "";
    public static final String PARAM_ID = "";
    public static final String PARAM_JS_H5JSON = "";
    public static final String PARAM_NAVID = "navId";
    public static final String PARAM_OPENTYPE = "openType";
    public static final String PARAM_POSITION = "position";
    public static final String PARAM_PROGRAM_ID = "programid";
    public static final String PARAM_REF = "ref";
    public static final String PARAM_REF_TYPE = "reftype";
    public static final String PARAM_SHOW_TYPE = "showtype";
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_URL = "url";
    public static final String PARAM_USERID = "userId";

    private final String TAG = "JsBridge";
    /**
     * Package-private so that OpenShareTask and AlertTask can reach it; it must be the hosting
     * Activity, and requestH5NeedPermission further casts it to FragmentActivity.
     */
    Activity mContext;
    /**
     * Created in the constructor on that thread's Looper; each numbered message and posted
     * Runnable in this class runs there.
     */
    private Handler mainHandler;
    Channel mChannel;
    private WebView mWebView;
    /**
     * Maps an event name to the JS function the page wants called for it; keys written here are
     * "login", "active", "exit", "destory", "networkchange" and "getKeyboardHeight", and a later
     * registration for the same key replaces the earlier one.
     */
    private HashMap<String, String> mCallBacks;
    private String pageId = "";

    //当前是否开启支付功能
    private boolean isPayAllowed = true;

    /**
     * 分享文章类型
     */
    private ShareConfig.ShareConfigListener mArticleType = ShareConfig.ShareConfigListener.web;

    private String mPageType = StatConstants.NoId.web.toString();

    /**
     * Created lazily by getPermissionUtil, so code should go through that getter instead of
     * reading the field.
     */
    PermissionRequester mAccessPermissionUtils;
    private Object mPermissionObject;

    public JsBridge(Activity context, Channel channel, WebView webView) {
        this(context, channel, webView, true);
    }

    /**
     * The three-argument constructor delegates here with isPayAllowed set to true.
     */
    public JsBridge(Activity context, Channel channel, WebView webView, boolean isPayAllowed) {
        mContext = context;
        // Handler(Callback) binds to the Looper of the current thread and throws if that thread
        // has none; the handlers finish the Activity and change orientation, so the bridge has to
        // be built on the main thread.
        mainHandler = new Handler(this);
        mChannel = channel;
        this.isPayAllowed = isPayAllowed;
        mWebView = webView;
        mCallBacks = new HashMap<>();
        Logger.info(TAG, "Create new instance.");
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.info(TAG, "handleMessage:" + msg.toString());
        // Codes and their senders: 101 deviceInfo, 104 on("networkchange"), 108 rotate, 109
        // login(callback) and userLogin, 112 close, 113 userBind, 114 getImageMode, 115
        // getDayNightMode, 116 stat, 117 vStat, 120 on("getKeyboardHeight"); any other code falls
        // through and is ignored.
        switch (msg.what) {
            case 101:
                setDeviceInfo((String) msg.obj);
                break;
            case 104:
                setNetWorkType();
                break;
            case 108:
                switchScreenState(msg.arg1);
                break;
            case 109:
                performUserLogin();
                break;
            case 112:
                // finish comes first and overridePendingTransition right after it, so the
                // slide-out animation applies to this exit instead of the default transition.
                mContext.finish();
                mContext.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case 113:
                performUserBind();
                break;
            case 114:
                performNoPictureCallBack((String) msg.obj);
                break;
            case 115:
                performDNCallBack((String) msg.obj);
                break;
            case 116:
                // stat encodes its boolean as arg1 = 1 or 0, because Message only carries ints
                // there; this turns it back into true or false.
                CacheCleaner.clean((String) msg.obj, msg.arg1 == 1);
                break;
            case 117:
                sendVStat((String) msg.obj);
                break;
            case 120:
                setKeyBoardHeight();
                break;
        }
        // Returning false tells the Handler the message was not fully handled, so it also calls
        // its own handleMessage, which does nothing for a plain Handler.
        return false;
    }

    @JavascriptInterface
    public void isTiming(final String ids, final String callback) {
        Logger.info(TAG, "isTiming");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                performQueryTimingFromId(ids, callback);
            }
        });
    }

    /**
     * 逐个查询定时状态并回调
     *
     * @param ids      用,分离的id串
     * @param callback 遍历完id的回调函数
     */
    public void performQueryTimingFromId(String ids, String callback) {
        // If either argument is empty, the page gets no callback at all.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(callback)) {
            return;
        }

        // Example: ids "a,b" gives ["a","b"]; each result is appended with a comma ("r1,r2,"), the
        // trailing comma is then removed, and the page receives one quoted string 'r1,r2'.
        String[] idArray = ids.split(",");
        StringBuilder callbackParams = new StringBuilder();
        for (String id : idArray) {
            callbackParams.append(isTiming(id)).append(",");
        }
        //删除字符串最后一个char
        callbackParams.deleteCharAt(callbackParams.length() - 1);

        performJSCallBack(callback, callbackParams.toString());
    }

    /**
     * 查询指定id的定时状态
     *
     * @param id 定时id
     */
    @JavascriptInterface
    public String isTiming(String id) {
        // One-argument overload that JavaScript calls synchronously; the WebView tells the
        // overloads apart by argument count, and the result is returned straight to the page.
        Logger.info(TAG, "isTiming");
        return TimingJsBridge.isTiming(id);
    }

    @JavascriptInterface
    public boolean setAlarmClock(String id, long timeMillis, String pushBody) {
        Logger.info(TAG, "setAlarmClock");
        return false;
    }

    @JavascriptInterface
    public boolean setAlarmClock(String id, long timeMillis, String pushBody, String type) {
        Logger.info(TAG, "setAlarmClock");
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public boolean cancelAlarmClock(String id) {
        Logger.info(TAG, "cancelAlarmClock");
        return false;
    }

    /**
     * 用户是否已登录。
     *
     * @return true-已登录 false-未登录
     */
    @JavascriptInterface
    public boolean userIsLogin() {
        Logger.info(TAG, "userIsLogin");
        return UserAccountManager.getInstance().isLoggedIn();
    }

    /**
     * 切换账号
     */
    @JavascriptInterface
    public void switchAccount() {
        Logger.info(TAG, "switchAccount");
        userLogin();
    }

    @JavascriptInterface
    public void login() {
        Logger.info(TAG, "login");
        userIsLogin();
    }

    /**
     * 用户登录
     *
     * @param callback 回调函数
     */
    @JavascriptInterface
    public void login(String callback) {
        Logger.info(TAG, "login");
        // The function name is stored before the message is sent, so it is already in mCallBacks
        // when code 109 is handled on the main thread.
        mCallBacks.put("login", callback);
        mainHandler.sendEmptyMessage(109);
    }

    /**
     * 用户退出接口
     */
    @JavascriptInterface
    public void userRemove() {
        Logger.info(TAG, " userRemove");
    }

    void performUserBind() {
    }

    /**
     * 用户绑定
     */
    @JavascriptInterface
    public void userBind() {
        Logger.info(TAG, "userBind");
        // Moves to the main thread as code 113, which handleMessage routes to performUserBind.
        mainHandler.sendEmptyMessage(113);
    }

    private void performUserLogin() {
    }

    @JavascriptInterface
    public void isCollected(String json, String callback) {
        Logger.warn("jsBridge", "isCollected");
        try {
            new JSONObject(json).optString("documentId");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void collect(String json, boolean isCollect, String callback) {
        Logger.info(TAG, "collect=" + json);
        try {
            // The JSON uses keys "a" (document id) and "b" (items) through @SerializedName. Gson
            // returns null for null or empty input, and the dereference that follows then ends in
            // the catch, as does malformed JSON; each of these shows the error toast.
            CollectBean collectBean = new Gson().fromJson(json, CollectBean.class);
            String documentId = collectBean.documentId;
            if (TextUtils.isEmpty(documentId)) {
                return;
            }
            if (isCollect) {
                // Only a collect request goes through CollectChecker first; if it refuses, the
                // method returns quietly without a toast.
                if (!CollectChecker.canCollect(mContext, documentId)) {
                    return;
                }
                List<CollectBean.CollectItem> items = collectBean.items;
                if (items != null && !items.isEmpty()) {
                    String itemType = collectBean.items.get(0).itemType;
                    String itemId = collectBean.items.get(0).itemId;
                }
            }
        } catch (Exception e) {
            ErrorToast.show(mContext, "参数配置不正确");
        }
    }

    /**
     * 移动H5页面的滑动区域到上层
     *
     * @param input_left   input向左滑动的大小
     * @param input_top    input向上滑动的大小
     * @param input_bottom input向下滑动的大小
     */
    @JavascriptInterface
    public void setH5PageTouchArea(int input_left, int input_top, int input_bottom) {
        Logger.info(TAG, "setH5PageTouchArea");
        // The listener is optional; when the host has set none, the touch-area request is dropped.
        if (dispatchH5ViewPageHeightListener != null) {
            dispatchH5ViewPageHeightListener.onTouchArea(input_left, input_top, input_bottom);
        }
    }

    /**
     * Set by the host through setDispatchH5ViewPageHeightListener; it receives the three
     * touch-area values unchanged.
     */
    private H5PageTouchAreaListener dispatchH5ViewPageHeightListener;

    public void setDispatchH5ViewPageHeightListener(H5PageTouchAreaListener dispatchListener) {
        this.dispatchH5ViewPageHeightListener = dispatchListener;
    }

    /**
     * 设置分享参数
     *
     * @param shareurl    分享链接
     * @param title       分享标题
     * @param desc        分享描述
     * @param thumbnail   分享缩略图
     * @param documentId  文章id
     * @param wordCafCode 口令分享内容
     */
    @JavascriptInterface
    public void openShare(String shareurl, String title, String desc, String thumbnail, String documentId, String wordCafCode) {
        Logger.info(TAG, "openShare \n shareurl=" + shareurl + ",\n title=" + title + ",\n desc=" + desc + ",\n" +
                " thumbnail=" + thumbnail + ",\n documentId=" + documentId + ",\n wordCode=" + wordCafCode);
        // Building and showing ShareDialog touches the UI, so it is queued as an OpenShareTask on
        // mainHandler instead of running on the WebView's JS thread.
        mainHandler.post(new OpenShareTask(this, thumbnail, shareurl, title, desc, documentId, wordCafCode));
    }

    @JavascriptInterface
    public void openShare(String shareurl, String title, String desc, String thumbnail, String documentId) {
        // Passes an empty word code, which OpenShareTask treats as "no code" and so turns off the
        // copy-word-code option.
        openShare(shareurl, title, desc, thumbnail, documentId, "");
    }

    /**
     * 数据统计
     *
     * @param actionJsonString json数据
     * @see ActionStatistic
     */
    @JavascriptInterface
    public void actionStat(String actionJsonString) {
        Logger.info(TAG, "actionStat , actionJsonStr: = " + actionJsonString);
        if (TextUtils.isEmpty(actionJsonString)) {
            return;
        }
        try {
            // The same JSON is parsed twice, once into ActionStatistic to run its local statistics
            // and once into ActionBean for the reporter; a failure in either is only logged, and
            // when the first parse fails nothing is reported.
            ActionStatistic actionStatistic = new Gson().fromJson(actionJsonString, ActionStatistic.class);
            actionStatistic.runStatistics();
            ActionBean bean = new Gson().fromJson(actionJsonString, ActionBean.class);
            StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论功能
     *
     * @param param     评论回帖参数
     * @param paramName 评论回帖参数名称
     */
    @JavascriptInterface
    public void openInput(String param, final String paramName) {
        Logger.info(TAG, "openInput " + param + "," + paramName);
        if (TextUtils.isEmpty(param)) {
            return;
        }
        Gson gson = new Gson();
        CommentParamBean commentBean = null;
        try {
            // OpenInputBean reads the JSON keys "a" to "d"; only the article id goes into the
            // CommentParamBean, and parse errors are only logged.
            OpenInputBean inputBean = gson.fromJson(param, OpenInputBean.class);
            Logger.info(TAG, inputBean.getId() + "," + inputBean.getUrl() + "," + inputBean.getPosition());
            commentBean = CommentParamBean.newCommentParamBean().articleId(inputBean.getArticleId()).build();

            Bundle bundle = new Bundle();
            bundle.putSerializable("comment_param_bean", commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pushState() {
        Logger.info(TAG, "pushState");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 推送未开启时跳转到系统通知设置页
     */
    @JavascriptInterface
    public void pushSwitch() {
        Logger.info(TAG, "pushSwitch");
        // Nothing happens when notifications are already enabled; the settings screen opens only
        // while they are off.
        if (!DeviceInfo.areNotificationsEnabled(mContext)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // From Android O the notification settings screen takes the package under the
                // android.provider.extra.APP_PACKAGE extra; older releases read the app_package
                // and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE",
                            mContext.getPackageName());
                } else {
                    intent.putExtra("app_package", mContext.getPackageName());
                    intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                }
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } catch (Exception e) {
                // startActivity throws when no activity handles the notification settings action,
                // so this falls back to the app details screen, addressed by a package: URI.
                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", NewsApp.getApplication().getPackageName(), null));
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    @JavascriptInterface
    public void recordGetState(boolean isPyramid) {
        Logger.info(TAG, "recordGetState");
        // Stored as "1" for true and as an empty value for false, in the app preferences under
        // is_pyramid_user.
        PreferenceUtils.saveString(mContext, "is_pyramid_user", isPyramid ? "1" : "");
    }

    @JavascriptInterface
    public void newShare(String shareurl, String desc, String title, String thumbnail) {
        Logger.info(TAG, "newShare");
        JSONObject obj = new JSONObject();
        try {
            obj.put("urls", shareurl);
            obj.put("contents", desc);
            obj.put("titles", title);
            obj.put("imageUrls", thumbnail);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void newShare(String paramJson) {
        Logger.info(TAG, "newShare " + paramJson);
        Map<String, String> paramMap = getParamMap(paramJson);
        if (ListUtils.isBlank(paramMap)) {
            return;
        }
        if (isFinance(paramMap)) {
            shareFinance(paramMap);
            return;
        }
        shareZhiZhi(paramMap);
    }

    /**
     * A missing cardType yields null, which equalsIgnoreCase treats as no match, so the result is
     * false.
     */
    private boolean isFinance(Map<String, String> paramMap) {
        try {
            return "finance".equalsIgnoreCase(paramMap.get("cardType"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 直播页面分享
     */
    @JavascriptInterface
    public void shareLivePage(String callbackId, String shareUrl,
                              String title, String desc, String thumbnail,
                              String documentId) {
        Logger.info(TAG, "shareLivePage");
        JSONObject obj = new JSONObject();
        try {
            obj.put("callbaceId", callbackId);
            obj.put("shareUrl", shareUrl);
            obj.put("title", title);
            obj.put("content", desc);
            obj.put("thumbnail", thumbnail);
            obj.put("documentId", documentId);
        } catch (JSONException e) {
        }
    }

    /**
     * 设置分享相关内容
     *
     * @param shareUrl   分享url
     * @param title      标题
     * @param desc       描述
     * @param thumbnail  缩略图
     * @param documentId 文章ID
     */
    @JavascriptInterface
    public void shareLivePageDelay(String shareUrl, String title, String desc, String thumbnail, String documentId) {
        Logger.info(TAG, "shareLivePageDelay");
        JSONObject obj = new JSONObject();
        try {
            obj.put("shareUrl", shareUrl);
            obj.put("title", title);
            obj.put("content", desc);
            obj.put("thumbnail", thumbnail);
            obj.put("documentId", documentId);
        } catch (JSONException e) {
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> getParamMap(String paramJson) {
        if (TextUtils.isEmpty(paramJson)) {
            return null;
        }

        Map<String, String> paramMap = null;

        try {
            Gson gson = new Gson();
            paramMap = gson.fromJson(paramJson, new TypeToken<HashMap<String, String>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paramMap;
    }

    @JavascriptInterface
    public void shareWebCard(String type, String paramJson) {
        Map<String, String> paramMap = getParamMap(paramJson);
        if (ListUtils.isBlank(paramMap))
            return;

        String shareurl = paramMap.get("shareurl");
        String title = paramMap.get("title");
        String desc = paramMap.get("desc");
        String thumbnail = paramMap.get("thumbnail");
        String documentId = paramMap.get("documentId");
        String timestamp = paramMap.get("timestamp");
        ShareScreenCardBean shareScreenCardBean = new ShareScreenCardBean();
        shareScreenCardBean.shareUrl = shareurl;
        shareScreenCardBean.shareTitle = title;
        shareScreenCardBean.shareDesc = desc;
        shareScreenCardBean.documentId = documentId;
        shareScreenCardBean.shareImageUrl = thumbnail;
        shareScreenCardBean.timestamp = timestamp;
        // Writes the page-supplied type into the global AppConfig.apiip, so every later reader of
        // that field sees it and not only this card page.
        AppConfig.apiip = type;
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.tortemex.news2.activity.card_share_info", shareScreenCardBean);
        Extension extension = new Extension();
        ExtensionRouter.openExtensionWithBundle(mContext, extension, 0, null, bundle);
    }

    @JavascriptInterface
    public void sharePicture(String jsonParams) {
        sharePicture(jsonParams, null);
    }

    @JavascriptInterface
    public void sharePicture(String jsonParams, String callback) {
        Logger.warn("jsBridge", "jsonParams =" + jsonParams);
    }

    @JavascriptInterface
    public void sharePictureToWeChat(String jsonParams, String callback) {
        Logger.warn("jsBridge", "jsonParams =" + jsonParams);
    }

    @JavascriptInterface
    public void newStat(String param) {
        Logger.info(TAG, String.format("actionStat %s", param));
        try {
            StatisticsReporter.send(StatisticsReporter.ReportType.ACTION,
                    String.format("", param));
        } catch (Exception e) {
            Logger.error(TAG, "actionStat ", e);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void expose(String param) {
        Logger.debug(TAG, "expose " + param);
        // The raw parameter string is handed unchanged to the app-wide exposure manager.
        NewsApp.getInstance().getExposureManager().expose(param);
    }

    /**
     * tabmenu切换接口
     *
     * @param tabId
     * @param channelId
     */
    @JavascriptInterface
    public void gotoTabMenu(String tabId, String channelId) {
        Logger.info(TAG, " gotoTabMenu: tabId = " + tabId + " , channelId = " + channelId);
    }

    /**
     * 判断是否支持微信支付
     *
     * @return true -- 可以支撑，false，不可支撑
     */
    @JavascriptInterface
    public boolean isWeiXinPaySupported() {
        Logger.info(TAG, "isWeiXinPaySupported");
        boolean isSupported = false;
        // Both conditions must hold: pay must be allowed on this bridge and the Application must
        // exist; otherwise the method answers false without creating an API object.
        if (isPayAllowed && NewsApp.getApplication() != null) {
            IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(NewsApp.getApplication(), "");
            // True only when the installed client reports an API level at or above the fixed
            // constant compared here.
            if (mIWXAPI != null && mIWXAPI.getWXAppSupportAPI() >= 0x22000001) {
                isSupported = true;
            }
        }
        return isSupported;
    }

    /**
     * 发起微信支付
     *
     * @return true--调用微信支付成功，false--调用微信支付失败
     */
    @JavascriptInterface
    public boolean accessWeiXinPayBy(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        Logger.info(TAG, "");
        boolean success = false;
        if (isPayAllowed && NewsApp.getApplication() != null) {
            // The nowpay statistic is recorded locally and reported before the request is sent, so
            // it is counted whether or not sendReq succeeds.
            ActionStatistic.Builder actionStatistic = new ActionStatistic.Builder();
            //调起支付首先进行统计
            actionStatistic.addType(StatConstants.ActionType.nowpay)
                    .builder()
                    .runStatistics();

            ActionBean bean = new ActionBean();
            bean.setType(StatConstants.ActionType.nowpay.toString());
            StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, bean);
            IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(NewsApp.getApplication(), ""); // 注册到微信
            PayReq request = new PayReq(); //调用微信支付
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.packageValue = packageValue;
            request.sign = sign;
            // The result only says that sendReq accepted the request; the payment outcome is not
            // known at this point.
            if (mIWXAPI != null && mIWXAPI.sendReq(request)) {
                success = true;
            }
        }
        return success;
    }

    /**
     * 记录支付结果的js回调
     *
     * @param jsCallbackName js的回调方法函数名
     */
    @JavascriptInterface
    public boolean startWxbuy(String param, String jsCallbackName) {
        Logger.info(TAG, "");
        // With an empty param the function name is not stored, and any name saved by an earlier
        // call stays in place.
        if (TextUtils.isEmpty(param))
            return false;

        wxCallbackJsMethod = jsCallbackName;

        return false;
    }

    /**
     * Example: with wxCallbackJsMethod "onPay" and isSuccess true, this loads
     * "javascript:onPay(true)". It calls loadUrl directly, unlike performJSCallBack, so it skips
     * the finishing check and must be called on the UI thread.
     */
    public void setWxPayCallback(boolean isSuccess) {
        if (!TextUtils.isEmpty(wxCallbackJsMethod) && mWebView != null) {
            mWebView.loadUrl("javascript:" + wxCallbackJsMethod + "(" + isSuccess + ")");
        }
    }

    /**
     * Set only by startWxbuy and read by setWxPayCallback; while it is null or empty, pay results
     * go nowhere.
     */
    private String wxCallbackJsMethod = null;

    /**
     * 回到ifeng的移动应用
     */
    @JavascriptInterface
    public void back2Application() {
        Logger.info(TAG, "back2Application");
    }

    /**
     * 控制页面显示关闭按钮
     */
    @JavascriptInterface
    public void setCloseBtn() {
        Logger.info(TAG, "setCloseBtn");
    }

    @JavascriptInterface
    public void finishActivity() {
        Logger.info(TAG, "finishActivity");
    }

    /**
     * 获取图片模式，通过callback回传
     */
    @JavascriptInterface
    public void getImageMode(String callback) {
        Logger.info(TAG, "getImageMode");
        // Sent as code 114 so the answer goes out from mainHandler's thread through
        // performNoPictureCallBack.
        Message message = mainHandler.obtainMessage();
        message.what = 114;
        message.obj = callback;
        mainHandler.sendMessage(message);
    }

    private void performNoPictureCallBack(String callback) {
        // String.valueOf(false) is a String, so performJSCallBack quotes it and the page gets
        // cb('false'), the text "false" and not a JS boolean.
        performJSCallBack(callback, String.valueOf(false));
    }

    @JavascriptInterface
    public void loadSucceed() {
        Logger.info(TAG, "loadSucceed");
    }

    @JavascriptInterface
    public void setValues(String urlDiv, String contentDiv, String title,
                          String thumbnail, String defaultTitle, String wordCode) {
        Logger.info(TAG, "setValues");
        JSONObject obj = new JSONObject();
        try {
            obj.put("urlDiv", urlDiv);
            obj.put("contentDiv", contentDiv);
            obj.put("titleDiv", title);
            obj.put("imageUrls", thumbnail);
            obj.put("defaultTitle", defaultTitle);
            obj.put("wordCode", wordCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setShareVisibility(int visibility) {
        Logger.info(TAG, "setShareVisibility");
    }

    @JavascriptInterface
    public void setThumbal(String thumbal) {
        Logger.info(TAG, "setThumbal");
    }

    @JavascriptInterface
    public void showNotify(String callback, String title, String message,
                           String liveType, String liveUrl, String isLand, boolean bBackShow) {
        Logger.info(TAG, "showNotify");
        JSONObject obj = new JSONObject();
        try {
            obj.put("callbackId", callback);
            obj.put("title", title);
            obj.put("content", message);
            obj.put("documentId", liveType);
            obj.put("time", liveUrl);
            obj.put("type", isLand);
            obj.put("isShow", bBackShow);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void setUserCenterValues(String uid, String bcID, String did,
                                    String guid) {
        Logger.info(TAG, "setUserCenterValues");
        JSONObject obj = new JSONObject();
        try {
            obj.put("urls", uid);
            obj.put("contents", bcID);
            obj.put("titles", did);
            obj.put("imageUrls", guid);
        } catch (JSONException e) {
        }
    }

    /**
     * 页面关闭
     */
    @JavascriptInterface
    public void close() {
        Logger.info(TAG, "close");
        // Code 112 finishes the hosting Activity on the main thread with a left-to-right slide
        // animation.
        mainHandler.sendEmptyMessage(112);
    }

    @JavascriptInterface
    public void redirect2Comments(String rid, String title, String summary,
                                  String shareUrl, String thumbail) {
        Logger.info(TAG, "");
        JSONObject obj = new JSONObject();
        try {
            obj.put("commentsUrl", rid);
            obj.put("title", title);
            obj.put("shareUrl", summary);
            obj.put("thumbnail", shareUrl);
            obj.put("documentId", thumbail);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void goToNews(String url) {
        Logger.info(TAG, "");
        Uri uri = Uri.parse(url);
        // Links with type=web open in the app's web page; every other link goes to
        // ExtensionRouter.routeOutLink with the current page ref.
        if ("web".equals(uri.getQueryParameter("type"))) {
            startWebActivity(uri.getQueryParameter(""));
        } else {
            ExtensionRouter.routeOutLink(mContext, uri, getPageRef(), null, false);
        }
    }

    /**
     * The new web page gets the current ref from getPageRef and this bridge's channel in its
     * bundle, and is marked as not an ad.
     */
    private void startWebActivity(String url) {
        Extension extension = new Extension();
        extension.setType("web");
        extension.getPageStatisticBean().setRef(getPageRef());
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false);
        bundle.putParcelable("extra.com.ifeng.news2.channel", mChannel);
        ExtensionRouter.openExtensionWithBundle(mContext, extension, 0, null, bundle);
    }

    /**
     * 存储键值对
     *
     * @param key   需要存储的key
     * @param value 需要存储的值
     */
    @JavascriptInterface
    public void keyValueStore(String key, String value) {
        Logger.info(TAG, "keyValueStore: key = " + key + " value = " + value);
        // Values go into the app-wide preferences, so any page using this bridge can read a key
        // another page stored, and writing the same key again overwrites it.
        PreferenceUtils.saveString(NewsApp.getApplication(), key, value);
    }

    /**
     * 取出存储的值，返回给callback
     *
     * @param key      需要获取的key
     * @param callback 回调方法
     */
    @JavascriptInterface
    public void keyValueFetch(String key, String callback) {
        // A missing key comes back as the empty default; the answer is sent through the UI-thread
        // variant because this method runs on the JS thread.
        String value = PreferenceUtils.getString(NewsApp.getApplication(), key, "");
        performJSCallBackUIThread(callback, value);
        Logger.info(TAG, "keyValueFetch: key = " + key + " value = " + value + " callback = " + callback);
    }

    @JavascriptInterface
    public void popAppStore() {
        int shareSuccessCount = PreferenceUtils.getShareSuccessCount();
        Logger.info(TAG, " count is " + shareSuccessCount);
        // The dialog only appears while the stored share-success count is at most 6 and a market
        // app package is found; either button then saves 8, so later calls fail this check and the
        // dialog does not return.
        if (shareSuccessCount <= 6) {
            String marketPackage = AppMarketHelper.getMarketPackage();
            if (!TextUtils.isEmpty(marketPackage)) {
                DialogFactory.createBuilderDialog(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMarketHelper.openMarket(mContext.getPackageName(), marketPackage, mContext);
                                PreferenceUtils.saveShareSuccessCount(8);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceUtils.saveShareSuccessCount(8);
                            }
                        });
            }
        }
    }

    @JavascriptInterface
    public void requestH5NeedPermission(final String permissionName, final String callback, String failCallback) {
        Logger.info(TAG, "requestH5NeedPermission " + permissionName + " " + callback + " " + failCallback);
        // A destroyed Activity can't show permission dialogs, so the request is dropped before
        // anything is posted.
        if (ViewUtil.isActivityDestroyed(mContext)) {
            return;
        }
        ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The privacy-agreement check runs on the UI thread when the Runnable executes,
                // not when JavaScript made the call.
                if (!PrivacyDialogUtil.isPrivacyAgreed()) {
                    return;
                }
                String[] permissions = null;
                // permissionName is matched exactly against the four PREMISSION_* names; a name
                // that matches none requests nothing, and the page gets no callback.
                if (TextUtils.equals(PREMISSION_CAMERA, permissionName)) {
                    permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                    getPermissionUtil().requestPermissions(callback, 0, true, 2, permissions);
                }

                if (TextUtils.equals(PREMISSION_VOICE, permissionName)) {
                    permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
                    getPermissionUtil().requestPermissions(callback, 0, true, 2, permissions);
                }

                if (TextUtils.equals(PREMISSION_STORAGE, permissionName)) {
                    permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                    getPermissionUtil().requestPermissions(callback, 0, true, 2, permissions);
                }

                if (TextUtils.equals(PREMISSION_LOCATION, permissionName)) {
                    permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION"};
                    getPermissionUtil().requestPermissions(callback, 0, true, 2, permissions);
                }
            }
        });
    }

    @JavascriptInterface
    public boolean hasAgreePrivacy() {
        return PrivacyDialogUtil.isPrivacyAgreed();
    }

    /**
     * The names a page passes to requestH5NeedPermission: camera and voice ask for storage plus
     * camera or microphone, storage asks for storage only, and location asks for coarse and fine
     * location.
     */
    private final String PREMISSION_CAMERA = "camera";
    private final String PREMISSION_STORAGE = "storage";
    private final String PREMISSION_LOCATION = "location";
    private final String PREMISSION_VOICE = "voice";

    /**
     * Lazily builds one PermissionRequester for the hosting Activity and reuses it on later calls.
     */
    public PermissionRequester getPermissionUtil() {
        if (mAccessPermissionUtils == null) {
            mAccessPermissionUtils = new PermissionRequester(mContext);
        }
        return mAccessPermissionUtils;
    }

    @JavascriptInterface
    public boolean hasH5NeedPermission(String permissionName) {
        Logger.info(TAG, "hasH5NeedPermission " + permissionName);
        if (TextUtils.isEmpty(permissionName)) {
            return false;
        }
        boolean ret = false;
        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            return ret;
        }
        return ret;
    }

    @JavascriptInterface
    public void postJPG(final String callbackID, final String actionName, String filePath, String ID, String dic, String enableEncry) {
        Logger.info(TAG, "postJPG");
        Map<String, String> params = new HashMap<>();
        // Every top-level value in dic becomes a string form parameter; a non-primitive value
        // makes getAsString throw, and the upload then goes ahead with only the entries added
        // before it.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(dic).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a picture in the app's cache, where its picker leaves the pictures it sends, goes up.
        if (!TextUtils.isEmpty(filePath) && !isInCacheDir(filePath)) {
            // The refusal is still reported through athene.complete with an empty result, via the
            // UI-thread variant because postJPG runs on the JS thread.
            performJSCallBackUIThread("athene.complete", callbackID, "1", "");
            return;
        }

        String key = actionName;
        // Only the exact text "true" switches actionName to the URL built by
        // AppInfoUtils.buildUrl; any other value posts to actionName as given.
        if ("true".equals(enableEncry)) {
            key = AppInfoUtils.buildUrl(actionName);
        }

        FileUploader.UploadTask<String> task = new FileUploader.UploadTask<String>(params, null, new FileUploader.UploadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both success and failure call athene.complete with the same callback id and "1";
                // the page tells them apart only by the result text, which is empty on failure.
                performJSCallBack("athene.complete", callbackID, "1", result);
            }

            @Override
            public void onFail(String result) {
                mWebView.loadUrl("javascript:athene.complete('" + callbackID + "','" + 1 + "','')");
            }

            @Override
            public void afterSuccess(String result, Map<String, Object> map) {

            }

            @Override
            public void afterFail(String result, Map<String, Object> map) {

            }
        }, filePath, key, ID);
        task.execute(new String[0]);

    }

    /** Whether filePath names a file inside the app's cache folder. */
    private boolean isInCacheDir(String filePath) {
        try {
            return new File(filePath).getCanonicalPath()
                    .startsWith(mContext.getCacheDir().getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public String getTimer(String hisTime) {
        Logger.info(TAG, "getTimer");

        return "";
    }

    @JavascriptInterface
    public void startTimer(String thisTime, String customMsg) {
        Logger.info(TAG, "startTimer");

        if (TextUtils.isEmpty(thisTime) || TextUtils.isEmpty(customMsg)) {
            return;
        }

        try {
            Long.valueOf(customMsg).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void deviceInfo(String callback) {
        Logger.info(TAG, "deviceInfo : " + callback);
        Message message = mainHandler.obtainMessage();
        message.what = 101;
        message.obj = callback;
        mainHandler.sendMessage(message);
    }

    private void setDeviceInfo(String callback) {
        performJSCallBack(callback, getDeviceJsonInfo());
    }

    /**
     * The same device id is written under both "uid" and "deviceid"; if any put throws, the object
     * built up to that point is returned instead of an error.
     */
    private String getDeviceJsonInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("", AppInfoUtils.getPlatform());
            object.put("", AppInfoUtils.getSystemVersion());
            object.put("", AppInfoUtils.getVersionName(mContext));
            object.put("proid", AppInfoUtils.getProductId());
            object.put("publishid", AppConfig.publishId);
            object.put("screen", AppInfoUtils.getScreenSize(mContext));
            object.put("uid", DeviceInfo.getDeviceId(mContext));
            object.put("deviceid", DeviceInfo.getDeviceId(mContext));
            object.put("", AppInfoUtils.getDeviceModel());
            object.put("", AppInfoUtils.getSystemInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        // Stays 0 when mContext is null or the lookup throws, so the page gets 0 instead of an
        // exception.
        int statusBarHeight = 0;
        if (mContext != null) {
            try {
                statusBarHeight = DeviceUtil.getStatusBarHeight(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info(TAG, " statusBarHeight is " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 判断是否存在刘海屏
     *
     * @return true有 false无
     */
    @JavascriptInterface
    public boolean hasNotchScreen() {
        // Stays false when the notch check throws.
        boolean hasNotchScreen = false;
        try {
            hasNotchScreen = DeviceUtil.hasNotch(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info(TAG, " hasNotchScreen = " + hasNotchScreen);
        return hasNotchScreen;
    }

    /**
     * 获取当前屏幕方向
     */
    @JavascriptInterface
    public int getCurrentOrientation() {
        // Gives the Configuration orientation: 1 for portrait, 2 for landscape, and 0 (undefined)
        // when there is no context or the read fails.
        int orientation = 0;
        if (mContext != null) {
            try {
                orientation = mContext.getResources().getConfiguration().orientation;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return orientation;
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public void getLocation(final String callback) {
        Logger.info(TAG, "getLocation");
        // Runs on the UI thread and reads the location LocationManager already holds; this method
        // starts no new location fix.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IfengLocation location = LocationManager.getInstance().getLocation(); //定位
                JsonObject jsonObject = new JsonObject();
                if (location != null) {
                    jsonObject.addProperty("longitude", location.getLongitude());
                    jsonObject.addProperty("latitude", location.getLatitude());
                    jsonObject.addProperty("", true);
                    // Each optional field (address, city, province, country) is added only when it
                    // is non-empty, so the page has to handle absent keys.
                    if (!TextUtils.isEmpty(location.getAddress())) {
                        jsonObject.addProperty("name", location.getAddress());
                    }
                    if (!TextUtils.isEmpty(location.getCity())) {
                        jsonObject.addProperty("lastCity", location.getCity());
                    }
                    if (!TextUtils.isEmpty(location.getProvince())) {
                        jsonObject.addProperty("lastState", location.getProvince());
                    }
                    if (!TextUtils.isEmpty(location.getCountry())) {
                        jsonObject.addProperty("country", location.getCountry());
                    }
                } else {
                    jsonObject.addProperty("", false);
                }
                try {
                    String json = jsonObject.toString();
                    // The JSON is passed as a String, so performJSCallBack wraps it in quotes and
                    // escapes it; the page receives text that it must parse itself.
                    performJSCallBack(callback, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void goTo(String jsonString) {
        Logger.info(TAG, "" + jsonString);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            Gson gson = new Gson();
            // Parsing into the raw HashMap.class leaves values with Gson's own types (numbers as
            // Double, nested objects as maps) even though the variable is typed Map<String,
            // String>.
            Map<String, String> paramMap = gson.fromJson(jsonString, HashMap.class);

            // type "multiChannels" opens the channel page directly; any other non-empty map goes
            // to the host's DispatchListener, and an empty map or missing listener does nothing.
            if (paramMap.containsKey("type") && "multiChannels".equals(paramMap.get("type"))) {
                analysisMultiChannels(jsonString);
            } else {
                if (dispatchListener != null && !paramMap.isEmpty()) {
                    dispatchListener.onDispatchMap(paramMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析多频道数据并打开频道页
    private void analysisMultiChannels(String jsonStr) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonStr).getAsJsonObject();
            if (jsonObject == null || !jsonObject.has("type")) {
                return;
            }
            String type = jsonObject.get("type").getAsString();
            if (TextUtils.isEmpty(type) || !("multiChannels".equals(type))) {
                return;
            }
            String selectedChannelID = "";
            if (jsonObject.has("selectedChannelID")) {
                selectedChannelID = jsonObject.get("selectedChannelID").getAsString();//设置的默认序号
            }
            if (!jsonObject.has("params")) {
                return;
            }
            JsonObject paramsObject = jsonObject.get("params").getAsJsonObject();
            if (paramsObject == null) {//数据异常
                return;
            }
            JsonArray modelJsonArray = paramsObject.getAsJsonArray("model");
            if (modelJsonArray != null && modelJsonArray.size() > 0) {
                //存放列表
                List<ConfigurationInfo.HeadLeftMenu> headLeftMenus = new ArrayList<>();
                // Every model entry must carry its fields as primitives; one missing field throws,
                // and the catch below then drops the whole list, so no page opens.
                for (int i = 0; i < modelJsonArray.size(); ++i) {
                    JsonObject modelJsonObject = modelJsonArray.get(i).getAsJsonObject();
                    ConfigurationInfo.HeadLeftMenu headLeftMenu = new ConfigurationInfo.HeadLeftMenu();
                    headLeftMenu.setTitle(modelJsonObject.get("title").getAsString());
                    headLeftMenu.setType(modelJsonObject.get("type").getAsString());
                    headLeftMenu.setUrl(modelJsonObject.get("url").getAsString());
                    headLeftMenu.setChId(modelJsonObject.get("").getAsString());
                    headLeftMenus.add(headLeftMenu);
                }
                if (headLeftMenus.size() > 0) {
                    Extension payChannel = new Extension();
                    payChannel.setType("pay_channel");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("headLeftMenu", (Serializable) headLeftMenus);
                    bundle.putString("selectedChannelID", selectedChannelID);
                    // Opens the pay_channel extension with the menus in list order and the
                    // selected channel id, which stays empty when the JSON gave none.
                    ExtensionRouter.openExtensionWithBundle(mContext, payChannel, 1, null, bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文档点击
     */
    @JavascriptInterface
    public void dispatch(String type, String url, String jsonString, String stashed, String stashedAB) {
        Logger.debug(TAG, "dispatch: type = " + type + ", url = " + url + ", category = " + jsonString + ", errurl = " + stashed + ", documentid = " + stashedAB);
        // The five strings go to the host unchanged, and only when a DispatchListener has been
        // set.
        if (dispatchListener != null) {
            dispatchListener.onDispatch(type, url, jsonString, stashed, stashedAB);
        }
    }

    @JavascriptInterface
    public void dispatch(String type, String url) {
        // Convenience form that fills the three optional arguments with empty strings.
        dispatch(type, url, "", "", "");
    }

    /**
     * 文档点击
     */
    @JavascriptInterface
    public void dispatch(String type, String url, String paramMapStr) {
        Logger.debug(TAG, "dispatch: type = " + type + ", paramMapStr = " + paramMapStr + ", url = " + url);
        if (TextUtils.isEmpty(paramMapStr)) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Example: dispatch("doc", "u", "{\"id\":\"7\"}") gives a map with id 7 plus url "u",
            // type "doc" and the normalized JSON; Gson returns null for a JSON null body, which
            // then ends in the catch.
            Map<String, String> paramMap = gson.fromJson(paramMapStr, HashMap.class);
            if (paramMap != null) {
                // The url and type arguments overwrite keys of the same name taken from the JSON.
                paramMap.put("url", url);
                paramMap.put("type", type);
                paramMap.put("", JsonHelper.normalizeJson(paramMapStr));
            }

            // type now holds the argument, but analysisMultiChannels parses the original string
            // again, and that string must carry its own "type":"multiChannels" or nothing opens.
            if (paramMap.containsKey("type") && "multiChannels".equals(paramMap.get("type"))) {
                analysisMultiChannels(paramMapStr);
            } else {
                if (dispatchListener != null && !paramMap.isEmpty()) {
                    dispatchListener.onDispatchMap(paramMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面统计
     *
     * @param jsonString json类型的字符串
     */
    @JavascriptInterface
    public void pageStat(String jsonString) {
        Logger.debug(TAG, "pageStat " + jsonString);

        if (TextUtils.isEmpty(jsonString))
            return;

        try {
            // Parsing and sending happen in sendPage; any exception there, including malformed
            // JSON, is only logged.
            sendPage(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stat(String jsonString, boolean autoStatistics) {

        Logger.debug(TAG, "stat " + jsonString + ", immediately = " + autoStatistics);

        // Code 116 carries the JSON in obj and the immediate flag in arg1, and CacheCleaner.clean
        // receives them on the main thread.
        Message message = mainHandler.obtainMessage();
        message.what = 116;
        if (autoStatistics)
            message.arg1 = 1;
        else
            message.arg1 = 0;
        message.obj = jsonString;
        mainHandler.sendMessage(message);
    }

    /**
     * An empty params falls back to vData, so a public caller can pass null or "" to send the most
     * recent data from vStat.
     */
    public void sendVStat(String params) {
        if (TextUtils.isEmpty(params)) {
            params = vData;
        }

        paresAndSendV(params);
    }

    /**
     * Holds the latest JSON from vStat, written on every call whatever its end flag.
     */
    private String vData;

    private void paresAndSendV(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
    }

    /**
     * V统计，end为1时立即发送
     *
     * @param jsonString json类型的字符串
     */
    @JavascriptInterface
    public void vStat(String jsonString, int immediately) {
        Logger.debug(TAG, "vStat = " + jsonString + ", end = " + immediately);
        // Only end == 1 queues a send as code 117; every other value only replaces the stored
        // vData.
        if (immediately == 1) {
            Message message = mainHandler.obtainMessage();
            message.what = 117;
            message.obj = jsonString;
            mainHandler.sendMessage(message);
        }

        vData = jsonString;
    }

    /**
     * 切换横竖屏
     */
    @JavascriptInterface
    public void rotate(int type) {
        Logger.info(TAG, "rotate : " + type);
        // Code 108 passes the requested orientation in arg1 to switchScreenState on the main
        // thread.
        Message msg = mainHandler.obtainMessage();
        msg.what = 108;
        msg.arg1 = type;
        mainHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void closeNegativeOnePage() {
        Logger.info(TAG, "closeNegativeOnePage");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //获取当前日夜间模式
    @JavascriptInterface
    public String getShowMode() {
        Logger.info(TAG, "getShowMode");
        return NightModeUtil.isNightMode() ? "night" : "day";
    }

    @JavascriptInterface
    public void input(String id, String function) {
        Logger.info(TAG, "input");
    }

    /**
     * 注册页面事件回调
     */
    @JavascriptInterface
    public void on(String eventName, String callBack) {
        // Event names are case-sensitive; an empty name is ignored, and a name not listed below is
        // neither stored nor answered.
        Logger.info(TAG, "on commendName : " + eventName + " callBack : " + callBack);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Message msg = mainHandler.obtainMessage();
        // "active", "exit" and "destory" are only stored here; they fire later from
        // onWebViewResume, onWebViewPause and onWebViewDestroy.
        if (eventName.equals("active")) {
            mCallBacks.put("active", callBack);
        } else if (eventName.equals("exit")) {
            mCallBacks.put("exit", callBack);
        } else if (eventName.equals("destory")) {
            mCallBacks.put("destory", callBack);
        } else if (eventName.equals("networkchange")) {
            // Besides storing the callback, network change answers once right away through code
            // 104 with the current network label.
            msg.what = 104;
            mCallBacks.put("networkchange", callBack);
            msg.obj = callBack;
            mainHandler.sendMessage(msg);
        } else if (eventName.equals("getKeyboardHeight")) {//获取软键盘高度，键盘收起与打开都会回调
            // Code 120 installs the keyboard listener, which from then on calls the stored
            // function on each height change, whether the keyboard opens or closes.
            msg.what = 120;
            mCallBacks.put("getKeyboardHeight", callBack);
            msg.obj = callBack;
            mainHandler.sendMessage(msg);
        }
    }

    public void onWebViewDestroy() {
        try {
            // mCallBacks.get returns null when the page registered nothing, and performJSCallBack
            // then does nothing because the name is empty.
            performJSCallBack(mCallBacks.get("destory"));
        } catch (Exception e) {
        }
    }

    public void onWebViewPause() {
        Logger.info(TAG, "method: onWebViewPause");
        // Calls the page's "exit" function with no arguments; nothing happens when none was
        // registered.
        performJSCallBack(mCallBacks.get("exit"));
    }

    public void onWebViewResume() {
        Logger.info(TAG, "method: onWebViewResume");
        // Calls the page's "active" function with no arguments; nothing happens when none was
        // registered.
        performJSCallBack(mCallBacks.get("active"));
    }

    public void performInputCallBack(String content) {
        Logger.info(TAG, "method: performInputCallBack");
        String callback = mCallBacks.get("input");
        // Returns when no "input" function is stored; otherwise the content goes to the page as
        // one quoted string.
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        performJSCallBack(callback, content);
    }

    @JavascriptInterface
    public void setMultiToolBarHidden(boolean isHidden) {
        Logger.info(TAG, "method: " + "setMultiToolBarHidden");
    }

    @JavascriptInterface
    public void maximization() {
        Logger.info(TAG, "method: maximization");
        setMultiToolBarHidden(true);
    }

    @JavascriptInterface
    public void openPhotoPannel(String jsonString) {
        Logger.info(TAG, "openPhotoPannel");
    }

    /**
     * Page context for statistics; the setters below store "" in place of null or empty values,
     * and getPageInfo reads the fields back.
     */
    private String mPageRef;
    private String mPagetag;
    private String mUrl;
    private String mKind;
    private String mTag;
    private String mRnum;
    private String mShowtype;

    /**
     * Supplied by the host; setBlockDeepLink is the only method here that sends to it.
     */
    private Handler outHandler;

    public void setOutHandler(Handler handler) {
        Logger.info(TAG, "method: setOutHandler");
        outHandler = handler;
    }

    /**
     * The values rotate accepts: 1 forces landscape and full screen, 0 forces portrait with the
     * action bar shown.
     */
    private int HORIZONTAL_FLAG = 1;
    public int VERTICAL_FLAG = 0;

    /**
     * Starts at 0, equal to VERTICAL_FLAG, so a first rotate(0) returns at once without changing
     * the window.
     */
    private int screenState = 0;

    public void switchScreenState(int state) {
        if (screenState == state)
            return;

        if (state == HORIZONTAL_FLAG) {
            // Landscape also hides the action bar and sets the full-screen window flag; the
            // portrait branch undoes both.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
            ActionBar actionBar = mContext.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.hide();
            }
            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (state == VERTICAL_FLAG) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
            ActionBar actionBar = mContext.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.show();
            }
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        screenState = state;
    }

    @JavascriptInterface
    public void localRefresh(String cid) {
        Logger.info(TAG, "localRefresh");
        if (!TextUtils.isEmpty(cid))
            return;
    }

    /**
     * 清除历史
     *
     * @param deleteFile 为false时不处理
     */
    @JavascriptInterface
    public void clearHistory(boolean deleteFile) {
        Logger.info(TAG, "clearHistory");
        if (!deleteFile)
            return;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 清除个人信息
     *
     * @param success 回调，参数为服务端返回内容
     */
    @JavascriptInterface
    public void clearPersonalInfo(final String success) {
        // The global AppConfig.carId is set to "1" before the request URL is built, and stays set
        // for any other code that reads it.
        AppConfig.carId = "1";
        String url = AppInfoUtils.buildUrl(AppConfig.clearPersonalInfoUrl);
        HttpRequestManager.getInstance().postString(url, "", HttpRequestManager.formMediaType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks on its own worker thread, so both paths switch to the UI
                // thread; a failure answers with an empty string.
                performJSCallBackUIThread(success, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is read once, here, and its text goes to the page's function
                // as a single quoted string.
                performJSCallBackUIThread(success, response.body().string());
            }
        });
    }

    /**
     * h5变更账号
     */
    @JavascriptInterface
    public void userLogin() {
        Logger.info(TAG, "userLogin");
        // Same code as login(callback), but stores no callback, so any login result goes to a
        // function stored earlier, if there is one.
        mainHandler.sendEmptyMessage(109);
    }

    /**
     * 播放视频
     */
    @JavascriptInterface
    public void playVideo() {
        if (mContext == null) {
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void openVideo(String url, String title, String documentId) {
        if (mContext != null) {
            ClickUtils.isFastClick(300);
        }
    }

    @JavascriptInterface
    public String getNativeRef() {
        // Returns the ref stored by setPageRef or sendPage when there is one; otherwise falls back
        // to getPageRef.
        if (TextUtils.isEmpty(mPageRef)) {
            return getPageRef();
        } else {
            return mPageRef;
        }
    }

    /**
     * 弹窗显示回调
     */
    @JavascriptInterface
    public void supernatantShow() {
        Logger.info(TAG, "supernatantShow");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long startTime = PreferenceUtils.getLong(mContext, "last_show_packet_guide_time_millis", 0L);
                String result;
                // The stored time is replaced only when it is missing (0) or falls on a different
                // day, so it keeps the first show of each day.
                if (startTime > 0L && AppDataCache.isSameDay(startTime)) {
                    result = "";
                } else {
                    PreferenceUtils.saveLong(mContext, "last_show_packet_guide_time_millis", System.currentTimeMillis());
                    result = "";
                }
                // Always answers the fixed function supernatantShowCallBack; the page can't pick
                // the callback name.
                performJSCallBack("supernatantShowCallBack", result);
            }
        });
    }

    /**
     * 停止当前播放的背景音乐
     */
    @JavascriptInterface
    public void stopBackgroundAudio() {
        Logger.info(TAG, "stopBackgroundAudio");
        // Nothing happens unless the host has installed a VideoAudioDispatchListener.
        if (mVideoAudioDispatchListener != null) {
            mVideoAudioDispatchListener.onStopAudio();
        }
    }

    /**
     * 暂停当前视频
     */
    @JavascriptInterface
    public void pauseVideo() {
        if (mContext != null)
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
    }

    /**
     * 销毁播放器资源
     */
    @JavascriptInterface
    public void destoryVideo() {
        if (mContext != null)
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
    }

    @JavascriptInterface
    public void ifengDownload() {
        Logger.info(TAG, "ifengDownload");
        if (mContext == null) {
            return;
        }
        Intent intent = mContext.getIntent();
        try {
            // The download parameters come from the Intent that launched the hosting Activity;
            // when that extra is missing nothing happens, and a cast failure is only logged.
            final DownloadApkParam downloadParam = (DownloadApkParam) intent.getSerializableExtra("extra_download_apk_param");
            if (downloadParam == null) {
                return;
            }
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadManager.getInstance().download(mContext, downloadParam);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void ifengTokenShare(final String shareUrl, final String shareFont, final String documentId) {
        Logger.info(TAG, "ifengTokenShare");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the UI thread, a logged-in user sees a progress dialog while the share code
                // is fetched; everyone else gets a failure prompt.
                handleIfengWorkShare(shareUrl, shareFont, documentId);
            }
        });
    }

    /**
     * 设置文章类型
     *
     * @param mArticleType
     */
    public void setArticleType(ShareConfig.ShareConfigListener mArticleType) {
        this.mArticleType = mArticleType;
    }

    @JavascriptInterface
    public void getDayNightMode(String callback) {
        // Asynchronous form of getShowMode: the answer goes to the named function as 'night' or
        // 'day' via code 115.
        Logger.info(TAG, "getDayNightMode");
        Message message = mainHandler.obtainMessage();
        message.what = 115;
        message.obj = callback;
        mainHandler.sendMessage(message);
    }

    private void performDNCallBack(String callback) {
        performJSCallBack(callback, NightModeUtil.isNightMode() ? "night" : "day");
    }

    @JavascriptInterface
    public void openSlide(String img, String position, String id) {
        if (ListUtils.isBlank(img)) {
            return;
        }

        Math.max(NumberParser.parseIntOrDefault(position, 0), 0);
        HashMap<String, String> paramsMap = new HashMap<>();
        String json = null;
        try {
            json = new Gson().toJson(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }

        dispatch("popuplightbox", null, json);
    }

    /**
     * 默认弹出框
     */
    @JavascriptInterface
    public void defaultAlert(final String title, final String message, final String leftButtonString,
                             final String rightButtonString, final String callback) {
        Logger.info(TAG, "defaultAlert:" + title);
        // AlertTask's constructor takes the right text before the left, so the two button strings
        // are swapped into that order here.
        mContext.runOnUiThread(new AlertTask(this, title, message, rightButtonString, leftButtonString, callback));
    }

    @JavascriptInterface
    public void setTopBarTitle(final String bottomMessage) {
        Logger.info(TAG, "setTopBarTitle:" + bottomMessage);
    }

    @JavascriptInterface
    public void launchWXMiniProgram(String json) {
        Logger.info(TAG, "launchWXMiniProgram json = " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WxMiniProgramBean bean = new Gson().fromJson(json, WxMiniProgramBean.class);
        if (bean == null) {
            return;
        }
        String userName = bean.getUserName();
        if (TextUtils.isEmpty(userName)) {
            // When the JSON names no mini program, the user name configured in AppConfig is used,
            // with the path and type from the JSON.
            launchWXMiniProgram(AppConfig.wxMiniProgramUserName, bean.getPath(), bean.getType());
        } else {
            launchWXMiniProgram(userName, bean.getPath(), bean.getType());
        }
    }

    @JavascriptInterface
    public void launchWXMiniProgram(String userName, String path, int type) {
        // The mini program launches only after the user confirms the notice dialog; the cancel
        // button has no listener and just closes it.
        DialogInterface.OnClickListener listener =
                (dialog, which) -> ExtensionRouter.launchMiniProgram(mContext, userName, path, type);
        DialogFactory.createAndShowDialog(mContext, true, null,
                mContext.getResources().getString(R.string.open_3rd_app_notice),
                mContext.getResources().getString(R.string.go_on),
                mContext.getResources().getString(R.string.cancle), listener, null);
    }

    @JavascriptInterface
    public void syncSubscribe(String followId, String type, int isSubscribe) {
        Logger.info(TAG, "syncSubscribe--followId:" + followId + "-isSubscribe:" + isSubscribe);
    }

    @JavascriptInterface
    public void storeReadHistory(String json) {
        // Nothing is recorded until the host has supplied the page URL through setURL.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        try {
            ReadHistoryBean bean = new Gson().fromJson(json, ReadHistoryBean.class);
            String documentId = bean.documentId;
            String title = bean.title;
            if (!TextUtils.isEmpty(documentId) && !mUrl.contains("from=readhistory")) {
                addToReadHistory(documentId, mUrl + "&from=readhistory", title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyBoardHeight() {
        Logger.info(TAG, "method: setKeyBoardHeight " + preHeight);
        // The listener reports only when the height differs from the last one reported; preHeight
        // starts at 0, so heights 0, 830, 830, 0 report 830 and then 0.
        SoftKeyboardUtil.setKeyboardListener(mContext, (height, isOpen) -> {
            if (preHeight == height) return;
            preHeight = height;
            performJSCallBack(mCallBacks.get("getKeyboardHeight"), height);
        });
    }

    /**
     * Last keyboard height sent to the page; starts at 0 and is updated before each report.
     */
    int preHeight = 0;

    public void setNetWorkType() {
        Logger.info(TAG, "method: setNetWorkType");
        // The label comes from the global NewsApp.networkType; codes 2 through 6 each map to a
        // label, and any other code gives the default.
        String typeName = getTypeName();
        performJSCallBack(mCallBacks.get("networkchange"), typeName);
    }

    private String getTypeName() {
        int networkType = NewsApp.networkType;
        String typeName = "";
        switch (networkType) {
            case 2:
                typeName = "";
                break;
            case 3:
                typeName = "";
                break;
            case 4:
                typeName = "";
                break;
            case 5:
                typeName = "";
                break;
            case 6:
                typeName = "";
                break;
            default:
                break;
        }
        return typeName;
    }

    public void setDispatchListener(DispatchListener dispatchListener) {
        Logger.info(TAG, "method: " + "setDispatchListener");
        // Receives the navigation requests from goTo and from each dispatch overload; while it is
        // null those requests are dropped.
        this.dispatchListener = dispatchListener;
    }

    private DispatchListener dispatchListener;

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * onDispatchMap receives maps from goTo and the three-argument dispatch; onDispatch receives
     * the strings of the two- and five-argument forms.
     */
    public interface DispatchListener {
        void onDispatchMap(Map<String, String> map);

        void onDispatch(String type, String url, String category, String specialid, String documentid);
    }

    public void setVideoAudioDispatchListener(VideoAudioDispatchListener listener) {
        mVideoAudioDispatchListener = listener;
    }

    private VideoAudioDispatchListener mVideoAudioDispatchListener;

    /**
     * Implemented by the host so that stopBackgroundAudio can stop playback it owns.
     */
    public interface VideoAudioDispatchListener {
        void onStopAudio();
    }

    private void createShareImg(final View shareView, final String shareurl, final String title, final ProgressDialog progressDialog) {
    }

    /**
     * The stored URL is read by storeReadHistory and by sendPage's read-history check.
     */
    public void setURL(String mUrl) {
        this.mUrl = mUrl;
    }

    @JavascriptInterface
    public void isPushActivated(String params) {
        Logger.info(TAG, "isPushActivated");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void setBlockDeepLink(int block) {
        Logger.info(TAG, "setBlockDeepLink， block = " + block);
        // With an outHandler set, the block value goes as a String in msg.obj; the message's what
        // keeps obtainMessage's default of 0.
        if (outHandler != null) {
            Message msg = outHandler.obtainMessage();
            msg.obj = String.valueOf(block);
            outHandler.sendMessage(msg);
        }
    }

    public void onAccusationClick(String title, String url) {
        // AppConfig.accusationUrl is a format that receives the page URL, the encoded title and
        // the user id, in that order.
        String accusationFormat = AppConfig.accusationUrl;
        String encodedTitle = "";
        try {
            if (!TextUtils.isEmpty(title)) {
                // URLEncoder turns spaces into "+" and other reserved characters into %XX; for
                // example "A B" becomes "A+B". An encoding failure leaves the title empty.
                encodedTitle = URLEncoder.encode(title, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uid = UserAccountManager.getInstance().getPref("uid");
        String accusationUrl = String.format(accusationFormat,
                url.contains("immersion") ? DeviceInfo.replaceUrlParam(url, "immersion", "isFull") : url,
                encodedTitle, uid);
        Extension extension = new Extension();
        extension.setType("web");
        extension.setUrl(accusationUrl);
        Bundle bundle = new Bundle();
        bundle.putString("URL", accusationUrl);
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false);
        ExtensionRouter.openExtensionWithBundleOnly(mContext, extension, bundle);
    }

    /**
     * 去掉url中的token参数
     */
    public static String removeToken(String url) {
        // Removes the first occurrence of the text "token" through its "&". Example:
        // "h?a=1&token=x&b=2" gives "h?a=1&b=2", and "h?a=1&token=x" gives "h?a=1&", whose
        // trailing "&" is then trimmed to "h?a=1"; null or empty input returns "".
        String empty = "";
        if (url != null && !url.isEmpty()) {
            // The search is plain text, so "token" inside another parameter name or value also
            // counts as the match.
            if (url.indexOf("token") == -1) {
                return url;
            }
            try {
                String head = url.substring(0, url.indexOf("token"));
                String tail = url.substring(url.indexOf("token"));
                url = head + (tail.indexOf("&") != -1 && tail.indexOf("&") < tail.length() - 1
                        ? tail.substring(tail.indexOf("&") + 1) : empty);
            } catch (Exception e) {
            }
            return url.lastIndexOf("&") == url.length() - 1 ? url.substring(0, url.lastIndexOf("&")) : url;
        }
        return "";
    }

    @JavascriptInterface
    public void requestBridge(String url, String postBodyString, String queryBodyString, String postType, boolean enableCache, String callback) {

        Logger.info(TAG, "requestBridge:" + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Map<String, String> queryMap = null;
        if (!TextUtils.isEmpty(queryBodyString)) {
            try {
                JsonParser jsonParser = new JsonParser();
                Set<Map.Entry<String, JsonElement>> entrySet = jsonParser.parse(queryBodyString).getAsJsonObject().entrySet();
                if (entrySet != null && !entrySet.isEmpty()) {
                    StringBuilder newUrl = new StringBuilder(url);

                    // Query fields join with "&" when the URL already has a "?", and start a query
                    // with "?" otherwise.
                    if (url.contains("?")) {
                        newUrl.append("&");
                    } else {
                        newUrl.append("?");
                    }

                    Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();

                    int length = entrySet.size();
                    int i = 0;

                    while (iterator.hasNext() && i < length) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        if (entry != null) {
                            String key = entry.getKey();
                            String value = entry.getValue().getAsString();

                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                newUrl.append(key);
                                newUrl.append("=");
                                newUrl.append(value);
                            }

                            if (i < length - 1) {
                                newUrl.append("&");
                            }
                        }
                        i++;
                    }

                    url = newUrl.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both "post" and "enpost" contain "post", so both build the form map; any other postType
        // sends no body fields.
        if (!TextUtils.isEmpty(postType) && postType.contains("post") && !TextUtils.isEmpty(postBodyString)) {
            try {
                JsonParser jsonParser = new JsonParser();
                Set<Map.Entry<String, JsonElement>> entrySet = jsonParser.parse(postBodyString).getAsJsonObject().entrySet();

                if (entrySet != null && !entrySet.isEmpty()) {
                    queryMap = new HashMap<>();

                    for (Map.Entry<String, JsonElement> item : entrySet) {
                        String key = item.getKey();
                        String value = item.getValue().getAsString();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            queryMap.put(key, value);
                        }
                    }
                }

                String uid = UserAccountManager.getInstance().getPref("uid");
                // guid is filled from the logged-in uid only when the page did not send one; the
                // device id put a few lines down always overwrites any "uid" the page sent.
                if (!TextUtils.isEmpty(uid) && !queryMap.containsKey("guid")) {
                    queryMap.put("guid", uid);
                }

                if (!TextUtils.isEmpty(AppConfig.mediaId)) {
                    queryMap.put("digital_union_id", AppConfig.mediaId);
                }

                if (EcpmFormatter.isNextDataEnabled()) {
                    String ndv = EcpmFormatter.getNextData();

                    if (!TextUtils.isEmpty(ndv)) {
                        queryMap.put("nextdata", ndv);
                    }
                }

                String deviceId = DeviceInfo.getDeviceId(NewsApp.getApplication());
                if (!TextUtils.isEmpty(deviceId)) {
                    queryMap.put("uid", deviceId);
                }

                // Encryption runs last so it also covers the fields the app added above, and only
                // for the exact type "enpost".
                if ("enpost".equals(postType)) {
                    ParamEncryptor.encrypt(queryMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (enableCache) {
            AppInfoUtils.buildCacheKey(url);
        }

        LoadCallback<String> loadCallback = new LoadCallback<String>() {
            @Override
            public void loadComplete(LoadContext<?, ?, String> spiderTask) {
                String result = spiderTask.getResult();
                performJSCallBack(callback, result);
            }

            @Override
            public void loadFail(LoadContext<?, ?, String> spiderTask) {
                performJSCallBack(callback, "");
            }

            @Override
            public void postExecute(LoadContext<?, ?, String> spiderTask) {
            }
        };
    }

    private void sendPage(String jsonString) {
        // Gson returns null for empty input, and the next line then throws; pageStat rejects empty
        // strings first and catches everything else.
        final PageStatisticBean pageStatisticBean = new Gson().fromJson(jsonString, PageStatisticBean.class);

        pageStatisticBean.getId();
        String pageRnum = pageStatisticBean.getRnum();
        String pageRef = pageStatisticBean.getRef();
        // A page that sent no ref takes the bridge's ref, and a missing rnum falls back to the one
        // set through setRnum.
        if (TextUtils.isEmpty(pageRef))
            pageRef = getPageRef();

        if (TextUtils.isEmpty(pageRnum))
            pageRnum = mRnum;

        //来自历史点击
        boolean isReadHistoryRef = !TextUtils.isEmpty(mUrl) && mUrl.contains("from=readhistory");
        // A page opened from read history is reported with the push_readhis ref; otherwise this
        // page's id becomes mPageRef, which later getNativeRef calls and pages opened from here
        // can use.
        if (isReadHistoryRef)
            pageRef = StatConstants.RefType.push_readhis.toString();
        else
            setPageRef(pageStatisticBean.getId());

        pageStatisticBean.setRef(pageRef);
        pageStatisticBean.setRnum(pageRnum);
        pageStatisticBean.setH5Json(JsonHelper.normalizeJson(jsonString));
        pageStatisticBean.setExtendJson(JsonHelper.normalizeJson(jsonString));

        PageStatistic.newPageStatistic()
                .addPageStatisticBean(pageStatisticBean)
                .start();
    }

    public String getPageRef() {
        // The channel id wins whenever a channel was given to the constructor; mPageRef is used
        // only when there is none, and the result is "" when neither is set.
        String ref = "";

        if (mChannel != null)
            ref = mChannel.getId();
        else if (!TextUtils.isEmpty(mPageRef))
            ref = mPageRef;

        return ref;
    }

    @JavascriptInterface
    public PageStatisticBean getPageInfo() {
        Logger.info(TAG, "getPageInfo->" + getPageRef() + "," + mKind + "," + mTag + "," + mRnum + "," + mShowtype + "" + mPagetag);

        PageStatisticBean pageStatisticBean = new PageStatisticBean();
        pageStatisticBean.setRef(getPageRef());
        pageStatisticBean.setTag(mTag);
        pageStatisticBean.setShowtype(mShowtype);
        pageStatisticBean.setPagetag(mPagetag);
        pageStatisticBean.setKind(mKind);

        // Prefixes rnum with the tag unless it already contains it; tag "t" with rnum "5" gives
        // "t_5", while rnum "t_5" stays as it is.
        if (!TextUtils.isEmpty(mTag) && !TextUtils.isEmpty(mRnum) && !mRnum.contains(mTag)) {
            pageStatisticBean.setRnum(mTag + "_" + mRnum);
        } else {
            pageStatisticBean.setRnum(mRnum);
        }

        return pageStatisticBean;
    }

    public void setPageRef(String pageRef) {
        // Each of these setters stores "" in place of null or an empty string, so readers can call
        // string methods without a null check.
        mPageRef = TextUtils.isEmpty(pageRef) ? "" : pageRef;
    }

    public void setTag(String tag) {
        mTag = TextUtils.isEmpty(tag) ? "" : tag;
    }

    public void setShowtype(String showtype) {
        mShowtype = TextUtils.isEmpty(showtype) ? "" : showtype;
    }

    public void setPageTag(String pageTag) {
        mPagetag = TextUtils.isEmpty(pageTag) ? "" : pageTag;
    }

    public void setKind(String kind) {
        mKind = TextUtils.isEmpty(kind) ? "" : kind;
    }

    public void setRnum(String rnum) {
        mRnum = TextUtils.isEmpty(rnum) ? "" : rnum;
    }

    public void setPageId(String pageId) {
        this.pageId = TextUtils.isEmpty(pageId) ? "" : pageId;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    public void setPermissionObject(Object mPermissionObject) {
        this.mPermissionObject = mPermissionObject;
    }

    private Bitmap getImagefromView(View view) {
        // Lays the view out at its unconstrained measured size, ignoring parent limits, then
        // returns the bitmap from its drawing cache.
        view.setLayoutParams(new ViewGroup.LayoutParams(750, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private Bitmap getUrlBitmap(String url) {
        return BitmapEncoder.encodeBitmap(url, 188, 188);
    }

    private void handleIfengWorkShare(String shareUrl, String shareFont, String documentId) {
        // Only a logged-in user gets the progress dialog; touching outside it does not close it,
        // and it is handed on to shareIfengWord.
        if (LoginUtils.isLoggedIn()) {
            ProgressDialog progress = new ProgressDialog(mContext);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("正在获取分享口令");
            DialogHelper.show(progress);

            shareIfengWord(shareUrl, shareFont, documentId, progress);
        } else {
            PromptWindowManager.getInstanceCompat(mContext).showStoreControl(R.drawable.toast_slice_wrong, R.string.share_fail_title, R.string.share_fail_content);
        }
    }

    private void shareIfengWord(String shareUrl, String shareFont, final String documentId, final ProgressDialog progress) {
        Logger.info(TAG, "shareIfengWord");

    }

    /**
     * Shows the standard article share dialog on mainHandler's thread; a missing key becomes an
     * empty string, and any failure building the dialog is only logged.
     */
    private void shareZhiZhi(final Map<String, String> paramMap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final StatConstants.NoId pageType = StatConstants.NoId.article;
                    final String shareUrl = paramMap.containsKey("shareurl") ? paramMap.get("shareurl") : "";
                    final String desc = paramMap.containsKey("desc") ? paramMap.get("desc") : "";
                    final String title = paramMap.containsKey("title") ? paramMap.get("title") : "";
                    // This path reads the image from the "thumb" key, while shareFinance and
                    // shareWebCard read "thumbnail"; the image list stays null when there is no
                    // image.
                    final String thumbnail = paramMap.containsKey("thumb") ? paramMap.get("thumb") : "";
                    final String documentId = paramMap.containsKey("documentId") ? paramMap.get("documentId") : "";

                    ArrayList<String> listAllImgs = null;
                    if (!TextUtils.isEmpty(thumbnail)) {
                        listAllImgs = new ArrayList<>();
                        listAllImgs.add(thumbnail);
                    }

                    ShareDialog shareDialog = new ShareDialog(mContext, new ShareContent(mContext),
                            shareUrl, title, desc, listAllImgs,
                            documentId, pageType,
                            ShareConfig.ShareConfigListener.web, null,
                            mChannel);

                    shareDialog.show(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void shareFinance(final Map<String, String> paramMap) {
        Logger.info(TAG, "shareFinance");
        try {
            // Values are read before posting, so later changes to paramMap do not affect this
            // share; missing keys give null.
            final String shareUrl = paramMap.get("shareurl");
            final String title = paramMap.get("title");
            final String desc = paramMap.get("desc");
            final String thumbnail = paramMap.get("thumbnail");
            final String documentId = paramMap.get("documentId");
            final String timestamp = paramMap.get("timestamp");

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> listAllImgs = null;
                    if (!TextUtils.isEmpty(thumbnail)) {
                        listAllImgs = new ArrayList<>();
                        listAllImgs.add(thumbnail);
                    }

                    ShareDialog shareDialog = new ShareDialog(mContext, new ShareContent(mContext),
                            shareUrl, title, desc, listAllImgs,
                            documentId, StatConstants.NoId.article,
                            ShareConfig.ShareConfigListener.web, null,
                            mChannel, null, null, null, null, false,
                            null, JsonHelper.normalizeJson(shareUrl), ShareTarget.web);

                    shareDialog.setSurveyEnabled(true);
                    // 分享面板关闭后打开分享卡片页
                    shareDialog.setCloseListener(() -> {
                        ShareScreenCardBean shareScreenCardBean = new ShareScreenCardBean();
                        shareScreenCardBean.shareUrl = shareUrl;
                        shareScreenCardBean.shareTitle = title;
                        shareScreenCardBean.shareDesc = desc;
                        shareScreenCardBean.documentId = documentId;
                        shareScreenCardBean.shareImageUrl = thumbnail;
                        shareScreenCardBean.timestamp = timestamp;

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.tortemex.news2.activity.card_share_info", shareScreenCardBean);
                        Extension extension = new Extension();
                        ExtensionRouter.openExtensionWithBundle(mContext, extension, 0, null, bundle);
                    });

                    shareDialog.show(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface H5PageTouchAreaListener {
        void onTouchArea(int inputLeft, int inputTop, int inputBottom);
    }

    private boolean isImmersion;

    public void isPageImmersion(boolean isImmersion) {
        this.isImmersion = isImmersion;
    }

    private static class OpenInputBean implements Serializable {
        /**
         * 序列化ID
         */
        private static final long serialVersionUID = -1774257119616457605L;

        /**
         * 评论文章ID
         */
        @SerializedName("a")
        private String id;
        /**
         * 评论文章URL
         */
        @SerializedName("b")
        private String url;

        @SerializedName("c")
        private String articleId;
        /**
         * 评论区域位置
         */
        @SerializedName("d")
        private int position;

        public String getArticleId() {
            return articleId;
        }

        /**
         * 获取评论区域位置
         *
         * @return 评论区域位置
         */
        public int getPosition() {
            return position;
        }

        /**
         * 获取评论文章URL
         *
         * @return 评论文章URL
         */
        public String getUrl() {
            return url;
        }

        /**
         * 获取评论文章ID
         *
         * @return 评论文章ID
         */
        public String getId() {
            return id;
        }
    }

    /**
     * 拼接js调用并在WebView中执行，字符串参数会加单引号
     */
    final void performJSCallBack(String jscallback, Object... value) {
        Logger.info(TAG, "method: performJSCallBack:" + jscallback);
        if (!TextUtils.isEmpty(jscallback)) {
            // Nothing is sent once the Activity is finishing or gone, so late callbacks after
            // close() do not reach a dying WebView.
            if (mContext == null || mContext.isFinishing())
                return;
            try {
                String valueStr = "";
                if (value != null && value.length != 0) {
                    StringBuilder val = new StringBuilder();
                    for (Object o : value) {
                        if (o instanceof String) {
                            // Backslashes are escaped first so the backslashes added for quotes
                            // and line breaks are not doubled; "a'b\c" becomes 'a\'b\\c'.
                            String out = ((String) o).replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            val.append("'" + out + "'");
                            val.append(",");
                        } else {
                            val.append(o);
                            val.append(",");
                        }
                    }
                    valueStr = val.toString();
                    // Cuts the one trailing comma left by the loop, since valueStr and val have
                    // the same length at this point.
                    valueStr = valueStr.substring(0, val.length() - 1);
                    val.delete(0, val.length());
                }
                StringBuilder request = new StringBuilder();
                request.append("javascript:");
                request.append(jscallback + "(");
                request.append(valueStr);
                request.append(")");
                Logger.info(TAG, "call js: " + request.toString());
                // WebView.loadUrl must run on the UI thread; callers on the JS thread go through
                // mainHandler, runOnUiThread or performJSCallBackUIThread.
                mWebView.loadUrl(request.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used from the JS thread and from network callbacks; when mContext exists, the call is queued
     * on the UI thread.
     */
    private void performJSCallBackUIThread(final String jscallback, final Object... value) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    performJSCallBack(jscallback, value);
                }
            });
        } else {
            performJSCallBack(jscallback, value);
        }
    }

    private void addToReadHistory(String id, String url, String title) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(url))
            return;

        // The write is queued on HistoryQueue and not done inline; the record stores the user id
        // only when someone is logged in, otherwise null.
        HistoryQueue.instance.enqueue((store, timing) -> {
            String rosyUid = UserAccountManager.getInstance().isLoggedIn()
                    ? UserAccountManager.getInstance().getPref("uid") : null;

            String udid = DeviceInfo.getDeviceId(mContext);

            HistoryDatabase.Holder.getInstance().addRecord(id, url, title, "web", new Date(), udid, rosyUid,
                    "", "", "", "0", "0", "");
        });
    }

    /**
     * Collect request body, read from the JSON keys "a" (document id) and "b" (items, each with
     * keys "a" type and "b" id).
     */
    class CollectBean implements Serializable {
        @SerializedName("a")
        public String documentId;
        @SerializedName("b")
        public List<CollectItem> items;

        class CollectItem implements Serializable {
            @SerializedName("a")
            public String itemType;

            @SerializedName("b")
            public String itemId;
        }
    }

    /**
     * Read-history payload, read from the JSON keys "a" (document id) and "b" (title).
     */
    class ReadHistoryBean implements Serializable {
        @SerializedName("a")
        public String documentId;
        @SerializedName("b")
        public String title;
    }
}
