/*
 * Loads reward tasks from several backends and parses the JSON into matching display (AdData) and
 * bookkeeping (TaskItem) lists. It opens a chosen task and later checks whether enough viewing
 * time has passed before asking the server to confirm completion. startTasks builds a type filter
 * and calls requestAds, whose loader callback resets ads and taskItems and feeds each response
 * body to parseAdTasks or parseSubTypeTasks; these append to the shared lists and log impression
 * events. Results reach callbacks on the main thread through a lazily created Handler. openTask
 * records the start time and application context that checkTaskStatus and reportTaskFinish read
 * later, so checkTaskStatus only gives a result after openTask. App lists and external link tasks
 * load separately, and the link tasks fill tasksById for getTaskInfo.
 */
package com.drabevia.sdk.mddatasdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevia.sdk.mddatasdk.ad.AdData;
import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.common.OutlinkTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.AppNavigator;
import app.sdk.AppUtils;
import app.sdk.FileLog;
import app.sdk.HttpClient;
import app.sdk.HttpsManager;
import app.sdk.PrefsStore;
import app.sdk.TaskListLoader;
import model.TaskDetail;
import model.LinkTaskInfo;
import model.TaskItem;
import config.ApiConfig;
import ui.TaskType;

public class HuaweiUtils {
    public static boolean enabled = false;
    /**
     * Keyed by the task id string from the external link list. Only loadOutlinkTasks fills it, and
     * the first entry stored for an id is kept.
     */
    private final Map<String, LinkTaskInfo> tasksById = new HashMap<>();
    private final Map<String, TaskDetail> detailsById = new HashMap<>();
    /**
     * Wall-clock millis set by openTask; -1 means no task is being timed, and checkTaskStatus sets
     * it back to -1 after each measured check.
     */
    private long startTime = -1;
    /**
     * Created on first use by the notify methods and bound to the main looper, so every callback
     * runs on the UI thread.
     */
    private Handler handler;
    /**
     * Set by the first loader result, so the one-time access, base and user-config requests in
     * requestAds run once per instance.
     */
    public boolean hasInitialized;

    /**
     * Splits a price string into its first number and all text after it, e.g. "12.5 coins" gives
     * {"12.5", " coins"}. find() is not anchored, so "about 3 pts" gives {"3", " pts"}.
     */
    private String[] parsePrice(String priceStr) {
        // 正则表达式，匹配浮点数（包括可能出现的.和数字）以及后面的单位
        String regex = "(\\d+(\\.\\d+)?)(.*)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(priceStr);

        // With no digit in the input both slots stay null, and loadOutlinkTasks passes those nulls
        // straight into the task.
        String[] result = new String[2];
        if (matcher.find()) {
            result[0] = matcher.group(1); // 纯价格数字部分
            result[1] = matcher.group(3); // 价格单位部分
        }
        return result;
    }


    /**
     * Parses one sub-type task list body. For each entry in "data" it logs a task_impression event
     * and builds an AdData for the caller plus a TaskItem holding link and click count for later
     * lookups. An empty body does nothing.
     */
    private void parseSubTypeTasks(Context context, String body, AdListCallback callback) {
        if (!TextUtils.isEmpty(body)) {
            List<AdData> bodyAds = new ArrayList<>();
            List<TaskItem> item = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element throws ClassCastException, which is not caught here
                        // and reaches the catch in requestAds.
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        JSONObject jsonObject2 = new JSONObject();
                        // getString throws when id, title or price is missing, which abandons the
                        // rest of this body.
                        jsonObject2.put("field2", object.getString("id"));
                        jsonObject2.put("field3", object.getString("title"));
                        jsonObject2.put("field4", object.getString("price"));
                        jsonObject2.put("field5", object.getString("price"));
                        HttpsManager.dotBis(context, "task_impression", TaskListLoader.subTypeMethod, jsonObject2);

                        AdData adData = new AdData();
                        TaskItem taskItem = new TaskItem();
                        adData.setId(object.optString("id") + "");
                        adData.setDescription(object.optString("description"));
                        adData.setName(object.optString("title"));
                        adData.setLogo(object.optString("logo"));
                        adData.setTaskType(object.optString("subtype"));
                        adData.setPrice(object.optString("price"));
                        adData.setPriceNumber(AppUtils.toPriceNumber(object.optString("price")));
                        adData.setDuration(object.optInt("duration"));

                        taskItem.setId("" + object.optString("id"));
                        taskItem.setDescription(object.optString("description"));
                        taskItem.setName(object.optString("title"));
                        taskItem.setLogo(object.optString("logo"));
                        taskItem.setDuration(object.optInt("duration"));
                        taskItem.setPrice(object.optString("price"));
                        taskItem.setDescription(object.optString("taskId"));
                        taskItem.setLink(object.optString("link"));
                        // The subTypeMethod marker is what openTask and reportTaskFinish compare
                        // against to choose their reporting path.
                        taskItem.setTaskType(TaskListLoader.subTypeMethod);
                        // clickNum is the number of accumulated seconds that checkTaskStatus
                        // requires before it asks the server to confirm the task.
                        taskItem.setClickNum(object.optInt("clickNum"));
                        bodyAds.add(adData);
                        item.add(taskItem);
                    }
                }
                // Entries reach the shared lists only after the whole array has parsed, so a JSON
                // failure partway through adds nothing from this body.
                this.taskItems.addAll(item);

                this.ads.addAll(bodyAds);
            } catch (JSONException e) {
                notifyError(callback, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Application context stored by openTask and read by reportTaskFinish, checkTaskStatus and
     * both finish callbacks, so it is null until openTask has run.
     */
    Context context;

    /**
     * Turns task types into semicolon-joined codes. The contains check skips duplicates, and types
     * with no case, such as ZFBMINIAPP, add nothing. E.g. [QUICKAPP, WXMINIAPP, QUICKAPP] builds
     * "4-1;1-5;", which is returned as "4-1;1-5". An empty list gives "".
     */
    private String buildTypeParam(List<TaskType> types) {
        String typeParam = "";
        for (TaskType taskType : types) {
            Log.e("sdkdebug", "onCreate data: " + taskType);
            switch (taskType) {
                case QUICKAPP:
                    if (!typeParam.contains("4-1")) {
                        typeParam += "4-1;";
                    }
                    break;
                case KSMINIAPP:
                    if (!typeParam.contains("1-2")) {
                        typeParam += "1-2;";
                    }
                    break;
                case DYMINIAPP:
                    if (!typeParam.contains("1-4")) {
                        typeParam += "1-4;";
                    }
                    break;
                case WXMINIAPP:
                    if (!typeParam.contains("1-5")) {
                        typeParam += "1-5;";
                    }
                    break;
                case ALLMINIAPP:
                    // Replaces whatever was collected so far. All four codes are then present, so
                    // later entries add nothing.
                    typeParam = "4-1;1-2;1-4;1-5";
                    break;
            }
        }
        // Only a trailing semicolon is trimmed; the ALLMINIAPP string has none.
        return typeParam.endsWith(";") ? typeParam.substring(0, typeParam.length() - 1) : typeParam;
    }

    /**
     * Replaced by a new list on each loader result. findTask searches it, and the ids here match
     * those given to the caller in ads.
     */
    public List<TaskItem> taskItems = new ArrayList<>();

    /**
     * Parses one ad-list body in the same way as parseSubTypeTasks, but the name comes from
     * "name", the link from "deeplink", and the optional "task_source" object sets the impression
     * event type and the ad source.
     */
    private void parseAdTasks(Context context, String body, AdListCallback callback) {
        if (!TextUtils.isEmpty(body)) {
            List<AdData> bodyAds = new ArrayList<>();
            List<TaskItem> item = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("field2", object.getString("id"));
                        jsonObject2.put("field3", object.getString("name"));
                        jsonObject2.put("field4", object.getString("price"));
                        jsonObject2.put("field5", object.getString("price"));
                        // When task_source is absent, the impression is logged under the
                        // subTypeMethod marker and the ad's task type is "".
                        JSONObject taskInfo = object.optJSONObject("task_source");
                        if (taskInfo != null) {
                            // getString throws when task_source lacks ad_source or task_type,
                            // which abandons the rest of this body.
                            jsonObject2.put("field1", taskInfo.getString("ad_source"));
                            HttpsManager.dotBis(context, "task_impression", taskInfo.getString("task_type"), jsonObject2);
                        } else {
                            HttpsManager.dotBis(context, "task_impression", TaskListLoader.subTypeMethod, jsonObject2);
                        }

                        AdData adData = new AdData();
                        TaskItem taskItem = new TaskItem();

                        // optInt turns a missing or non-numeric id into 0, giving "0". The
                        // TaskItem below uses the same conversion, so findTask can still match the
                        // ad.
                        adData.setId(object.optInt("id") + "");
                        adData.setTask_source(taskInfo);
                        adData.setDescription(object.optString("description"));
                        adData.setName(object.optString("name"));
                        adData.setLogo(object.optString("logo"));
                        adData.setTaskType(taskInfo != null ? taskInfo.getString("ad_source") : "");
                        adData.setPrice(object.optString("price"));
                        adData.setPriceNumber(AppUtils.toPriceNumber(object.optString("price")));
                        adData.setDuration(object.optInt("duration"));

                        taskItem.setId("" + object.optInt("id"));
                        taskItem.setTaskSource(taskInfo);
                        taskItem.setDescription(object.optString("description"));
                        taskItem.setName(object.optString("name"));
                        taskItem.setLogo(object.optString("logo"));
                        taskItem.setDuration(object.optInt("duration"));
                        taskItem.setPrice(object.optString("price"));
                        taskItem.setDescription(object.optString("id"));
                        taskItem.setLink(object.optString("deeplink"));
                        // The scene code is passed to applyTask when openTask starts an ad-list
                        // task.
                        taskItem.setSceneCode(object.optString("scene_code"));
                        // The adListMethod marker sends openTask down the apply/monitor path and
                        // gives TaskFinishCallback its detail-request fallback.
                        taskItem.setTaskType(TaskListLoader.adListMethod);
                        bodyAds.add(adData);
                        item.add(taskItem);

                    }
                }

                this.taskItems.addAll(item);
                this.ads.addAll(bodyAds);
            } catch (JSONException e) {
                notifyError(callback, e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs the task loader and, on its result, rebuilds both shared lists from every returned body
     * before handing ads to the callback.
     */
    private void requestAds(Context context, boolean needAliToken, String typeParam, AdListCallback callback) {
        new TaskListLoader().loadTasks(context, needAliToken, typeParam, new ResultCallback() {
            @Override
            public void onResults(List<String> strings) {
                // Fresh lists on each result, so tasks from earlier loads are dropped and findTask
                // only sees this load.
                taskItems = new ArrayList<>();
                ads = new ArrayList<>();
                if (!hasInitialized) {
                    // 初始化成功
                    hasInitialized = true;

                    HttpsManager.postAlipayAccess(context);
                    HttpsManager.dotBase(context);
                    HttpsManager.fetchUserConfig(context);
                }

                JSONObject jsonObject2 = new JSONObject();
                // Unlike the block above, this access event is sent on every result.
                HttpsManager.dotBis(context, "access", "", jsonObject2);

                try {
                    for (int i = 0; i < strings.size(); i++) {
                        String body = strings.get(i);
                        // Each body carries a marker naming its source, which is stripped before
                        // JSON parsing. A body containing neither marker is skipped, and one
                        // containing both goes to parseAdTasks.
                        if (body.contains(TaskListLoader.adListMethod)) {
                            JSONObject jsonObject3 = new JSONObject();
                            HttpsManager.dotBis(context, "task_request", "tb618/getads", jsonObject3);
                            parseAdTasks(context, body.replace(TaskListLoader.adListMethod, ""), callback);
                        } else if (body.contains(TaskListLoader.subTypeMethod)) {
                            JSONObject jsonObject3 = new JSONObject();
                            HttpsManager.dotBis(context, "task_request", "api/getSubTypeTaskList", jsonObject3);
                            parseSubTypeTasks(context, body.replace(TaskListLoader.subTypeMethod, ""), callback);
                        }
                    }
                    // Both lists are reversed together so indexes still line up. Bodies A then B
                    // with items a1,a2,b1 come out as b1,a2,a1.
                    Collections.reverse(ads);
                    Collections.reverse(taskItems);
                    // The post runs later on the main thread and reads the field at that moment.
                    notifySuccess(callback, ads);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(callback, e.getMessage());
                }
            }

            @Override
            public void onResult(String string) {
                notifyError(callback, string);
            }
        });
    }

    /**
     * List handed to AdListCallback; replaced with a new list on each loader result.
     */
    public List<AdData> ads = new ArrayList<>();

    /**
     * Posts the failure to the main thread; a null callback means nothing is sent.
     */
    private void notifyError(AdListCallback callback, String message) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Same posting pattern as notifyError, but the callback receives the field rather than the
     * argument.
     */
    private void notifySuccess(AdListCallback callback, List<AdData> ads) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // reads the current list when the post runs
                callback.onSuccess(HuaweiUtils.this.ads);
            }
        });
    }


    /**
     * Main-thread failure delivery for the app list; does nothing when callback is null.
     */
    private void notifyAppError(AppListCallback callback, String message) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Main-thread delivery of the parsed app list.
     */
    private void notifyAppSuccess(AppListCallback callback, List<AppData> apps) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(apps);
            }
        });
    }

    /**
     * Main-thread failure delivery for the external link list, passed through onMessage.
     */
    private void notifyOutlinkError(OutlinkListener callback, String message) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(message);
            }
        });
    }

    /**
     * Main-thread delivery of the parsed external link tasks.
     */
    private void notifyOutlinkSuccess(OutlinkListener callback, List<OutlinkTask> ads) {
        if (callback == null) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTasksLoaded(ads);
            }
        });
    }

    /**
     * Logs a task_finish event with the same field layout as the impression events. The event type
     * is task_source.task_type when present, otherwise the subTypeMethod marker. It uses the
     * context stored by openTask, and JSON errors are only printed.
     */
    final void reportTaskFinish(TaskItem item) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("field2", item.getId());
            jsonObject2.put("field3", item.getName());
            jsonObject2.put("field4", item.getPrice());
            jsonObject2.put("field5", item.getPrice());

            JSONObject taskInfo = item.getTaskSource();
            if (taskInfo != null) {
                jsonObject2.put("field1", taskInfo.getString("ad_source"));
                HttpsManager.dotBis(context, "task_finish", taskInfo.getString("task_type"), jsonObject2);
            } else {
                HttpsManager.dotBis(context, "task_finish", TaskListLoader.subTypeMethod, jsonObject2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search returning the first task with that id, or null. The id must not be null,
     * because equals is called on it.
     */
    public TaskItem findTask(String id) {
        for (TaskItem task : taskItems) {
            if (id.equals(task.getId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Only sees external link tasks loaded by loadOutlinkTasks; returns null for any other id.
     */
    public LinkTaskInfo getTaskInfo(String taskId) {
        return this.tasksById.get(taskId);
    }

    /**
     * Fetches the app list for the given exdw and maps each "data" entry to an AppData. Each entry
     * is also registered in the AdManager maps, keyed by package name and by id. Callers get the
     * list, or an error for an empty body or bad JSON.
     */
    public void loadAppList(Context context, AppListCallback callback, int exdw) {
        String url = ApiConfig.getAdListUrl(context, exdw);
        HttpClient.getAsync(url, "getAdListAsync", new ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                notifyAppError(callback, errorMessage);
            }

            @Override
            public void onSuccess(String body) {
                FileLog.error("sdkdebug", "response:" + body);
                if (!TextUtils.isEmpty(body)) {
                    List<AppData> apps = new ArrayList<>();

                    // Both maps come from the AdManager singleton and are changed in place, so
                    // later readers of that manager see these entries.
                    Map<String, AppData> appDataMap = AdManager.getInstance(context).getAppDataMap();
                    Map<String, AppData> pendingAppMap = AdManager.getInstance(context).getPendingAppMap();

                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                if (object == null) continue;
                                AppData appData = new AppData();
                                appData.setActivities(object.optString("activities"));
                                appData.setName(object.optString("name"));
                                appData.setDuration(object.optInt("duration"));
                                appData.setSign_duration(object.optInt("sign_duration"));
                                // Missing numbers fall back to 0 here. The plain optDouble calls
                                // below yield NaN instead.
                                appData.setExchange(object.optDouble("exchange", 0));
                                appData.setExdw(object.optString("exdw"));
                                appData.setSign_price_total_exdw(object.optString("sign_price_total_exdw"));
                                appData.setUprice_all(object.optDouble("uprice_all", 0));
                                appData.setPrice(object.optString("price"));
                                appData.setType(object.optString("type"));
                                appData.setPrice_all_exdw(object.optString("price_all_exdw", ""));
                                String appId = object.optString("id");
                                appData.setApkId(object.optString("id"));
                                appData.setDescription(object.optString("description"));
                                appData.setFrom(object.optString("from"));
                                appData.setSign_description(object.optString("sign_description"));
                                appData.setSign_price(object.optString("sign_price"));
                                appData.setLogo(object.optString("logo"));
                                appData.setDownload_link(object.optString("download_link"));
                                appData.setSize(object.optString("size"));
                                String pkg = object.optString("package_name", "");
                                appData.setPkg(pkg);
                                // The sign flag is true only when type is exactly "SIGN".
                                appData.setSign("SIGN".equals(object.optString("type")));
                                appData.setUprice(object.optDouble("uprice"));
                                appData.setUsign_price_total(object.optDouble("usign_price_total"));
                                // Relation details sit in their own try, so a failure there still
                                // keeps the app in the list.
                                try {
                                    JSONObject relation = object.optJSONObject("relation");
                                    if (relation != null) {
                                        appData.setAppVersion(relation.optString("app_version"));
                                        appData.setAppUpdatetime(relation.optString("app_updatetime"));
                                        appData.setAppDev(relation.optString("app_dev"));
                                        appData.setAppSecurl(relation.optString("app_securl"));
                                        appData.setAppRight(relation.optString("app_right"));
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                apps.add(appData);
                                // Entries with no package are not mapped, and existing keys are
                                // not overwritten, so the first load of a package wins.
                                if (!TextUtils.isEmpty(pkg) && !appDataMap.containsKey(pkg)) {
                                    appDataMap.put(pkg, appData);
                                }

                                // A missing id maps under "", and an id already present keeps its
                                // earlier AppData.
                                if (!pendingAppMap.containsKey(appId)) {
                                    pendingAppMap.put(appId, appData);
                                }
                            }
                        }
                        notifyAppSuccess(callback, apps);
                    } catch (JSONException e) {
                        notifyAppError(callback, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    // An empty body counts as a failure with an empty message.
                    notifyAppError(callback, "");
                }
            }
        });
    }

    //外链任务列表
    public void loadOutlinkTasks(Context context, OutlinkListener callback) {
        // Expects the response as data.list. Each entry becomes an OutlinkTask for the caller and
        // a LinkTaskInfo that holds the url and checking rules, cached for getTaskInfo.
        HttpsManager.getOutsideTasks(context, new ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                notifyOutlinkError(callback, errorMessage);
            }

            @Override
            public void onSuccess(String body) {
                FileLog.error("sdkdebug", "response:" + body);
                List<OutlinkTask> outlinks = new ArrayList<>();
                List<LinkTaskInfo> taskInfos = new ArrayList<>();
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONObject objectData = jsonObject.getJSONObject("data");
                        if (objectData != null) {
                            JSONArray jsonArray = objectData.getJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    if (object == null) continue;
                                    OutlinkTask outlinkTask = new OutlinkTask();

                                    outlinkTask.setTaskId(object.optInt("taskId"));
                                    outlinkTask.setDuration(object.optInt("duration"));
                                    outlinkTask.setGuide(object.optString("guide"));
                                    outlinkTask.setIcon(object.optString("icon"));
                                    outlinkTask.setName(object.optString("name"));
                                    outlinkTask.setReadtimes(object.optInt("readtimes"));
                                    outlinkTask.setPrice(object.optString("price"));

                                    // E.g. price "0.3 coins" sets purePrice "0.3" and exdw "
                                    // coins"; a price with no digits leaves both null.
                                    String[] priceParts = parsePrice(object.optString("price"));
                                    outlinkTask.setPurePrice(priceParts[0]); // 纯价格数字
                                    outlinkTask.setExdw(priceParts[1]); // 价格单位

                                    outlinkTask.setStatus(object.optInt("status"));
                                    outlinks.add(outlinkTask);

                                    LinkTaskInfo taskInfo = new LinkTaskInfo();
                                    // Numeric fields are stored as strings; a missing taskType or
                                    // taskId becomes "0".
                                    taskInfo.taskType = object.optInt("taskType")+"";
                                    String taskId = object.optInt("taskId") + "";
                                    taskInfo.taskId = taskId;
                                    taskInfo.name = object.optString("name");
                                    taskInfo.url = object.optString("url");
                                    taskInfo.readTimes = object.optInt("readtimes");
                                    taskInfo.duration = object.optInt("duration");
                                    // Server flags use 1 for on; any other value, or a missing
                                    // one, is false.
                                    taskInfo.slidingEvent = object.optInt("sliding_event") == 1;
                                    taskInfo.urlMonitor = object.optInt("url_monitor");
                                    taskInfo.price = object.optString("price");
                                    taskInfo.clickTime = object.optInt("click_time");// 点击判定时间
                                    taskInfo.checkDomain = object.optInt("is_check_domain") == 1;
                                    object.optInt("status");
                                    taskInfos.add(taskInfo);

                                    // Keeps the first info stored for an id, so later loads do not
                                    // refresh a cached task.
                                    if (!tasksById.containsKey(taskId)) {
                                        tasksById.put(taskId, taskInfo);
                                    }
                                }
                            }
                        }
                        notifyOutlinkSuccess(callback, outlinks);
                    } catch (JSONException e) {
                        notifyOutlinkError(callback, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    notifyOutlinkError(callback, "");
                }
            }
        });
    }

    /**
     * Starts a task the caller picked from ads. It stores the context and start time that
     * checkTaskStatus uses, logs the open or applies for the task, then shows its link. An id with
     * no TaskItem only sets the start time.
     */
    public void openTask(Context context, AdData adData) {
        this.context = context.getApplicationContext();
        this.startTime = System.currentTimeMillis();
        // Ids in ads and taskItems are built the same way in each parser, so the ad id finds its
        // TaskItem.
        TaskItem taskItem = findTask(adData.getId());
        if (taskItem != null) {
            try {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("field2", taskItem.getId());
                jsonObject2.put("field3", taskItem.getName());
                jsonObject2.put("field4", taskItem.getPrice());
                jsonObject2.put("field5", taskItem.getPrice());
                // Sub-type tasks only log two open events. Ad-list tasks report display, apply,
                // click and open to the server in that order.
                if (taskItem.getTaskType().equals(TaskListLoader.subTypeMethod)) {
                    HttpsManager.dotBis(context, "kyyTaskOpen", TaskListLoader.subTypeMethod, jsonObject2);
                    HttpsManager.dotBis(context, "openThirdTask", TaskListLoader.subTypeMethod, jsonObject2);
                } else {
                    //开始申请任务
                    //开始上报曝光
                    HttpsManager.reportTb618Monitor(context, taskItem.getId(), "display", null);
                    HttpsManager.applyTask(context, taskItem.getId(), taskItem.getName(), taskItem.getSceneCode());
                    //开始上报点击
                    HttpsManager.reportTb618Monitor(context, taskItem.getId(), "click", null);
                    //开始上报打开
                    HttpsManager.reportTb618Monitor(context, taskItem.getId(), "open", null);
                }
                String url = taskItem.getLink();
                // The "http" test also covers "https". Web links open in H5Activity, and anything
                // else goes to the deeplink opener.
                if (url.startsWith("https") || url.startsWith("http")) {
                    // Web links need an Activity context; any other context throws
                    // ClassCastException, which this catch does not handle.
                    Activity activity = (Activity) context;
                    context.startActivity(new Intent(activity, H5Activity.class)
                            .putExtra("url", url)
                            .putExtra("name", taskItem.getName()));
                } else {
                    AppNavigator.openDeeplink(context, url);
                }

                // task_apply is logged after navigation starts; field1 is added to the same object
                // already sent above.
                JSONObject taskInfo = taskItem.getTaskSource();
                if (taskInfo != null) {
                    jsonObject2.put("field1", taskInfo.getString("ad_source"));
                    HttpsManager.dotBis(context, "task_apply", taskInfo.getString("task_type"), jsonObject2);
                } else {
                    HttpsManager.dotBis(context, "task_apply", TaskListLoader.subTypeMethod, jsonObject2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues a server submission for the app task; the last argument is 1 when the app has a
     * today-task value, otherwise 0.
     */
    public void submitAppTask(Context context, AppData data) {
        TaskExecutor.execute(new SubmitToServerRunnable(context, data.getApkId(), ConfigKeys.TASK_TYPE_1, data.getFrom(), data.getPkg(),
                TextUtils.isEmpty(data.getTodayTask()) ? 0 : 1));
    }

    /**
     * needAliToken is true when ZFBMINIAPP or ALLMINIAPP is requested; ZFBMINIAPP adds no code to
     * the type filter itself.
     */
    public void startTasks(Context context, List<TaskType> types, AdListCallback callback) {
        requestAds(context, types.contains(TaskType.ZFBMINIAPP)
                || types.contains(TaskType.ALLMINIAPP), buildTypeParam(types), callback);
    }

    /**
     * Adds the seconds since openTask to the seconds stored earlier today for this task and user.
     * If the total reaches the task's clickNum it asks the server to confirm completion; otherwise
     * it reports the remaining seconds. Either way the new total is saved.
     */
    public void checkTaskStatus(AdData adData, AdCallback adCallback) {
        Log.e("MdAdModel", "checkTaskStatus: startTaskTime" + startTime);
        // Checks within 3 seconds of openTask return with no callback and leave startTime
        // unchanged.
        if ((System.currentTimeMillis() - startTime) / 1000 < 3) {
            Log.e("MdAdModel", "检测时间小于3秒 拦截本次");
            return;
        }

        // When startTime is -1, the elapsed time above is huge, so that case gets past the first
        // check and is rejected here.
        if (startTime == -1) {
            adCallback.onFailure("未开始任务");
            return;
        }


        TaskItem task = findTask(adData.getId());
        if (task == null) {
            adCallback.onFailure("任务为空");
            return;
        }


        Context context = this.context;
        String type = AppUtils.getDateKey();
        String userId = PrefsStore.getInstance(this.context).getString(ConfigKeys.USER_ID_KEY);
        // The key joins the date key, task id and user id, so seconds build up across sessions on
        // the same day.
        String taskKey = "openTask-" + type + "-" + task.getId() + "-" + userId;

        // E.g. opened 20 s ago with 15 s stored gives usedTime 35. With duration 60, sub is 25.
        // With clickNum 30 the server check runs; with clickNum 40 the caller is told 25 more
        // seconds are needed.
        long usedTime = (System.currentTimeMillis() - startTime) / 1000 + PrefsStore.getInstance(context).getLong(taskKey);
        long sub = adData.getDuration() - usedTime;
        if (usedTime >= task.getClickNum()) {
            // The stored value is the new running total, not just this session.
            PrefsStore.getInstance(context).putLong(taskKey, usedTime);
            HttpsManager.checkTaskFinish(context, task.getId(), task.getTaskType(), new TaskFinishCallback(this, task, adCallback, taskKey));
        } else {
            PrefsStore.getInstance(context).putLong(taskKey, usedTime);
            adCallback.onFailure("还需继续浏览" + sub + "秒");
        }
        // Reset so a further check needs a new openTask. The server's answer arrives later through
        // TaskFinishCallback.
        this.startTime = -1;

    }


}
