package com.drabevia.sdk.mddatasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.TimerTask;

import org.json.JSONObject;

import app.sdk.AppNavigator;
import app.sdk.DownloadApkManager;
import app.sdk.FileLog;
import app.sdk.HttpsManager;
import app.sdk.PrefsStore;
import app.sdk.ToastUtil;
import model.ReportRecord;

/**
 * Timer task that tracks the current task: time spent in the task app, activities visited and a
 * fallback install report. It does nothing while checkEnabled is false.
 */
public class UsageTimerTask extends TimerTask {
    public static boolean checkEnabled = false;
    private static String topActivityName = "";

    private Context context;

    public UsageTimerTask(Context c) {
        context = c;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static Handler mainHandler;

    // type: 4 = installed, 5 = submitted successfully, 6 = submission failed
    private void notifyCallback(final int type, final String taskId, final String pkg,final String msg) {
        final StatsListener statsListener = AdManager.getInstance(context).getStatsListener();
        if (null == statsListener) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 4) {
                    statsListener.onDownload(taskId, pkg);
                } else if (type == 5) {
                    statsListener.onReward(taskId, pkg, msg);
                } else if (type == 6) {
                    statsListener.onTaskError(taskId, pkg);
                }
            }
        });

    }

    /**
     * lastPackage is the last non-empty foreground package. It keeps its value when a lookup
     * returns empty.
     */
    private String lastPackage = "";
    public static long lastTickTime = 0;
    /**
     * false means the user left the host app while the task was incomplete. The next tick that
     * finds the host app in front sends one monitor report and sets this back to true.
     */
    static boolean submitPending = true;
    private String finishedActivities = "";

    /**
     * Saves elapsed time under the key task id + user id, the same key removed after a successful
     * completion submit. The cast to int drops fractional seconds.
     */
    private void reportDuration(TaskInfo taskInfo) {
        FileLog.error("mdsdk", "info.getId():" + taskInfo.getId() + "   setDuration:" + AppInfoHolder.getCurrentAppInfo().getElapsed());
        ReportRecord reportRecord = new ReportRecord();
        reportRecord.setDuration((int) AppInfoHolder.getCurrentAppInfo().getElapsed());
        reportRecord.setActivities(taskInfo.getActivities());
        cacheKey = PrefsStore.getInstance(context).getString(ConfigKeys.USER_ID_KEY);
        reportRecord.setKey(taskInfo.getId() + cacheKey);
        reportRecord.setUserId(cacheKey);

        PrefsStore.getInstance(context).putObject(reportRecord.getKey(), reportRecord);
    }

    /**
     * actEnough becomes true only once every listed activity has been seen. A null or empty list
     * counts as done right away. An empty top name leaves it false for this tick.
     */
    private void removeMatchedActivity(TaskInfo taskInfo, String top) {
        if (taskInfo.getActivities() != null && taskInfo.getActivities().size() > 0) {
            AppInfoHolder.getCurrentAppInfo().setActEnough(false);
            FileLog.error("mdsdk", "任务activity：" + taskInfo.getActivities() + "  顶部activity：" + top);
            if (TextUtils.isEmpty(top)) {
                return;
            }
            Iterator iterator = taskInfo.getActivities().iterator();
            while (iterator.hasNext()) {
                String act = (String) iterator.next();
                // An empty entry matches any top activity. At most one entry is removed per tick.
                // Breaking right after the removal keeps the iterator from advancing over the
                // changed list.
                if (top.equals(act) || act.equals("")) {
                    taskInfo.getActivities().remove(act);
                    FileLog.error("mdsdk", "activity匹配成功，移除");
                    // finishedActivities is a comma-separated list without repeats and is sent
                    // with the monitor reports.
                    if (!finishedActivities.contains(act)) {
                        finishedActivities += act + ",";
                    }
                    break;
                }
            }
            if (taskInfo.getActivities().size() != 0) {
                return;
            }
        }
        AppInfoHolder.getCurrentAppInfo().setActEnough(true);
    }

    /**
     * The order matters: the foreground package is read first, then host-app reporting, then gap
     * catch-up, then the package check, then activity and time progress, then completion.
     */
    private void updateTaskProgress(String top, double interval) {
        String tempTopPackage = AppNavigator.getTopPackage(context);
        TaskInfo taskInfo = AppInfoHolder.getCurrentAppInfo();
        FileLog.error("mdsdk", "task package:" + taskInfo.getPackageName() + "--top package is:" + tempTopPackage + "--duration:" + taskInfo.getRequiredDuration() + " acyivity:" + taskInfo.getActivities() + " topAcyivity:" + top);
        if (!TextUtils.isEmpty(tempTopPackage)) {
            if (!tempTopPackage.equals(lastPackage)) {
                // A change of foreground package re-arms the one-time progress toast below.
                hasWarned = false;
            }
            lastPackage = tempTopPackage;
        }
        // Zero elapsed time marks a fresh task, so activities recorded for an earlier one are
        // cleared.
        if (AppInfoHolder.getCurrentAppInfo().getElapsed() <= 0) {
            finishedActivities = "";
        }
        if (!TextUtils.isEmpty(taskInfo.getPackageName())) {
            this.taskInfo = AppInfoHolder.getCurrentAppInfo();
        }
        if (context.getPackageName().equals(lastPackage) && !submitPending && this.taskInfo != null) {
            submitPending = true;
            HttpsManager.reportCpaMonitor(context, this.taskInfo.getSessionId(), this.taskInfo.getId(), this.taskInfo.getElapsed(), finishedActivities, this.taskInfo.getType(), this.taskInfo.getFrom(), this.taskInfo.getPackageName(), this.taskInfo.isCompleted());
        } else if (!context.getPackageName().equals(lastPackage) && this.taskInfo != null && !this.taskInfo.isCompleted() && !TextUtils.isEmpty(taskInfo.getPackageName())) {
            submitPending = false;

        }
        FileLog.error("mdsdk", "time:" + (System.currentTimeMillis() - lastTickTime));
        // A gap of more than 10 s since the last tick is added in whole seconds. For example, a
        // gap of 25 400 ms adds 25. The tick ends after that without the package check.
        if (System.currentTimeMillis() - lastTickTime > 10000) {
            FileLog.error("mdsdk", "计时器中断过，补充中断时长：" + ((System.currentTimeMillis() - lastTickTime) / 1000) + "秒");
            taskInfo.setElapsed(AppInfoHolder.getCurrentAppInfo().getElapsed() + (System.currentTimeMillis() - lastTickTime) / 1000);
            reportDuration(taskInfo);
            if (AppInfoHolder.getCurrentAppInfo().getRequiredDuration() <= AppInfoHolder.getCurrentAppInfo().getElapsed()) {
                AppInfoHolder.getCurrentAppInfo().setTimeEnough(true);
            }
            if (AppInfoHolder.getCurrentAppInfo().isTimeEnough() && AppInfoHolder.getCurrentAppInfo().isActEnough()) {
                finishTask(taskInfo);
            }
            return;
        }
        // Time is not counted while another app is in front. At most one progress toast is shown
        // per foreground switch, and only if the task app is installed.
        if (TextUtils.isEmpty(taskInfo.getPackageName()) || !taskInfo.getPackageName().equals(lastPackage)) {
            String currpage = AppInfoHolder.getCurrentAppInfo().getPackageName();
            final boolean isInstall = AppNavigator.isPackageInstalled(context, currpage);
            // No toast is shown while the configured app id is still the placeholder
            // "YOUR_APP_ID".
            if (isInstall && !hasWarned && !"YOUR_APP_ID".equals(PrefsStore.getInstance(context).getString(ConfigKeys.APP_ID_KEY))) {
                hasWarned = true;
                ToastUtil.showToastDirect(context, "当前体验时长" + AppInfoHolder.getCurrentAppInfo().getElapsed() + "秒，任务所需时长：" + AppInfoHolder.getCurrentAppInfo().getRequiredDuration() + "秒");
            }
            return;
        }
        String id = taskInfo.getId();
        removeMatchedActivity(taskInfo, top);
        AppInfoHolder.getCurrentAppInfo().setElapsed(AppInfoHolder.getCurrentAppInfo().getElapsed() + interval);
        FileLog.error("mdsdk", "任务包名:" + taskInfo.getPackageName() + "当前时长" + AppInfoHolder.getCurrentAppInfo().getElapsed() + "任务所需时长：" + AppInfoHolder.getCurrentAppInfo().getRequiredDuration());
        // isReportable is cleared before submitting, so this TASK_TYPE_7 submit happens once per
        // task.
        if (AppInfoHolder.getCurrentAppInfo().isReportable() && id != null) {
            AppInfoHolder.getCurrentAppInfo().setReportable(false);
            ToastUtil.showHighlightedToast(context, taskInfo.getMessage());
            TaskExecutor.execute(new SubmitToServerRunnable(context, id, ConfigKeys.TASK_TYPE_7, taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getFlag()));
        }
        //任务所需时长达标
        if (AppInfoHolder.getCurrentAppInfo().getRequiredDuration() <= AppInfoHolder.getCurrentAppInfo().getElapsed()) {
            AppInfoHolder.getCurrentAppInfo().setTimeEnough(true);
        } else {
            // Progress is saved only while the required time is still unmet.
            reportDuration(taskInfo);
        }
        FileLog.error("mdsdk", "mIsTimeEnough:" + AppInfoHolder.getCurrentAppInfo().isTimeEnough() + "    mIsActEnough:" + AppInfoHolder.getCurrentAppInfo().isActEnough());
        if (AppInfoHolder.getCurrentAppInfo().isTimeEnough() && AppInfoHolder.getCurrentAppInfo().isActEnough()) {
            //完成任务
            finishTask(taskInfo);
        }
    }

    /**
     * lastTickTime is stamped after the progress update, so the gap check above measures time
     * since the previous tick.
     */
    private void checkInstall() {
        refreshTopActivity();
        updateTaskProgress(topActivityName, 3);
        lastTickTime = System.currentTimeMillis();
        String downloadList = DownloadApkManager.getInstance(context).installedPkgs + ",";
        TaskInfo info = AppInfoHolder.getCurrentAppInfo();
        String pkg = info.getPackageName();
        // Install is reported here only if the package is in the download list and actually
        // installed. Removing it from installedPkgs stops a second report.
        if (!TextUtils.isEmpty(pkg) && downloadList.contains("," + pkg + ",") && AppNavigator.isPackageInstalled(context, pkg)) {
            FileLog.info("mdsdk", "没监听到应用安装广播，这里补充上报一次安装事件");
            DownloadApkManager.getInstance(context).installedPkgs = downloadList.replace("," + pkg + ",", ",");
            TaskExecutor.execute(new SubmitToServerRunnable(context, info.getId(), ConfigKeys.TASK_TYPE_4, info.getFrom(), pkg));
            notifyCallback(4, info.getId(), pkg,"");
        }
    }

    private boolean hasWarned = false;
    private String cacheKey;

    /**
     * Replaces the current task with a reduced copy. "from" is cleared and the package name is not
     * copied. Then it submits status "1", except when the id is empty.
     */
    private void finishTask(final TaskInfo taskInfo) {
        Log.e("devtag","taskFinish完成任务");
        if (null == context) return;
        final TaskInfo info = new TaskInfo();
        info.setId(taskInfo.getId());
        info.setTaskCode(taskInfo.getTaskCode());
        info.setFrom("");
        info.setRewardInfo(taskInfo.getRewardInfo());
        info.setSavedDuration(taskInfo.getSavedDuration());
        info.setSubType(taskInfo.getSubType());
        info.setType(taskInfo.getType());
        AppInfoHolder.setCurrentAppInfo(context, info);
        FileLog.info("mdsdk", "完成任务");
        ToastUtil.showToastDirect(context, "任务已完成");
        if (TextUtils.isEmpty(taskInfo.getId())) {
            return;
        }
        AdManager.getInstance(context).getStatsListener();

        TaskExecutor.execute(new SubmitToServerRunnable(context, taskInfo.getId(), "1", new ResponseCallback() {
            @Override
            public void onFailure(String error) {
                TaskExecutor.execute(new SubmitToServerRunnable(context, taskInfo.getId(), ConfigKeys.TASK_TYPE_6, "onFailure", taskInfo.getPackageName()));
                ToastUtil.showToast(context, "网络异常，请稍后查看");
                info.setSubmitted(false);
                if (null != UsageTimerTask.this.taskInfo) {
                    UsageTimerTask.this.taskInfo.setSubmitted(false);
                }
                notifyCallback(6, info.getId(), info.getPackageName(), error);
            }

            @Override
            public void onSuccess(String responseData) {

                // A null response sends no follow-up submit and no callback.
                if (responseData != null) {
                    try {
                        JSONObject json = new JSONObject(responseData);
                        FileLog.error("mdsdk", json + "");
                        int code = json.optInt("code");
                        String msg = json.optString("msg", "");
                        // code 1 stops all further checking through checkEnabled and deletes the
                        // saved duration record.
                        if (code == 1) {
                            //成功
                            UsageTimerTask.checkEnabled = false;

                            FileLog.error("mdsdk", "submit code 发成功" + ConfigKeys.TASK_TYPE_5);
                            TaskExecutor.execute(new SubmitToServerRunnable(context, taskInfo.getId(), ConfigKeys.TASK_TYPE_5, taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getFlag()));
                            info.setSubmitted(true);
                            if (null != UsageTimerTask.this.taskInfo) {
                                UsageTimerTask.this.taskInfo.setSubmitted(true);
                            }
                            PrefsStore.getInstance(context).remove(UsageTimerTask.this.taskInfo.getId() + cacheKey);
                            notifyCallback(5, info.getId(), info.getPackageName(), "");
                            HttpsManager.reportCpaMonitor(context, UsageTimerTask.this.taskInfo.getSessionId(), UsageTimerTask.this.taskInfo.getId(), UsageTimerTask.this.taskInfo.getElapsed(), finishedActivities, UsageTimerTask.this.taskInfo.getType(), UsageTimerTask.this.taskInfo.getFrom(), UsageTimerTask.this.taskInfo.getPackageName(), UsageTimerTask.this.taskInfo.isCompleted());

                        } else {
                            FileLog.error("mdsdk", "submit code 发失败" + ConfigKeys.TASK_TYPE_6);
                            TaskExecutor.execute(new SubmitToServerRunnable(context, taskInfo.getId(), ConfigKeys.TASK_TYPE_6, msg, taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getFlag()));
                            if (null != UsageTimerTask.this.taskInfo) {
                                UsageTimerTask.this.taskInfo.setSubmitted(false);
                            }
                            info.setSubmitted(false);
                            notifyCallback(6, info.getId(), info.getPackageName(), responseData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        FileLog.error("devtag", "mdsdk SubmitToServerRunnable JSONException:" + e.getMessage());
                        TaskExecutor.execute(new SubmitToServerRunnable(context, taskInfo.getId(), ConfigKeys.TASK_TYPE_6, "" + e.toString(), taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getFlag()));
                        notifyCallback(6, info.getId(), info.getPackageName(), responseData);
                    }
                }
            }
        }, taskInfo.getFlag(), taskInfo.getFrom(), taskInfo.getPackageName()));
    }

    public static int pendingCount = 0;
    TaskInfo taskInfo;

    public void refreshTopActivity() {
        String[] topForegroundPair = AppNavigator.getTopTaskPair(context);
        topActivityName = topForegroundPair[1];
    }

    /**
     * Ticks are ignored until checkEnabled is set and the current task has a package name.
     */
    @Override
    public void run() {
        if (!checkEnabled) return;
        TaskInfo taskInfo = AppInfoHolder.getCurrentAppInfo();
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.getPackageName())) {
            checkInstall();
        }

    }

}
