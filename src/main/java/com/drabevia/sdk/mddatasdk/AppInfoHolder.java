/*
 * A process-wide static holder for the task currently being tried and for its detail record.
 * setCurrentAppInfo merges cached duration and activities from preferences, keyed by the task id
 * followed by the stored user id, and then replaces the current info. setTaskInfo carries progress
 * and status over when the incoming record has the same task id as the current one. Both fields
 * start as non-null defaults, so the getters never return null before the first set.
 */
package com.drabevia.sdk.mddatasdk;

import android.content.Context;

import model.ReportRecord;
import model.TaskDetail;
import app.sdk.FileLog;
import app.sdk.PrefsStore;

//缓存app任务数据
public class AppInfoHolder {
    private static TaskInfo currentAppInfo = new TaskInfo(); //当前app信息
    private static TaskDetail currentTaskInfo = new TaskDetail();

    public static TaskInfo getCurrentAppInfo() {
        return currentAppInfo;
    }

    public static void setCurrentAppInfo(Context context, TaskInfo appInfo) {
        try {
            if (appInfo != null) {
                FileLog.error("mdsdk", "appInfo0000:" + appInfo);
                String userId = PrefsStore.getInstance(context).getString(ConfigKeys.USER_ID_KEY);
                // The key is the task id followed by the user id; for example, task "12" and user
                // "u5" give "12u5".
                ReportRecord taskCacheBean = PrefsStore.getInstance(context).getObject(appInfo.getTaskId() + userId);
                if (taskCacheBean != null) {
                    FileLog.error("mdsdk", "taskCacheBean.getDuration():" + taskCacheBean.getDuration());
                    // The cached duration is cast to int before it overrides the duration on the
                    // incoming info.
                    appInfo.setCachedDuration((int) taskCacheBean.getDuration());
                    appInfo.setActivities(taskCacheBean.getActivities());
                } else {
                    FileLog.error("mdsdk", "taskCacheBean == null");
                }
            }
            FileLog.error("mdsdk", "appInfo:" + appInfo);
            // A null appInfo is stored as well. If an exception is thrown before this line, the
            // previous info stays in place.
            currentAppInfo = appInfo;
        } catch (Exception e) {
            FileLog.error("mdsdk", " Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }


    public static void setTaskInfo(TaskDetail taskInfo) {
        if (taskInfo != null) {
            if (null != currentTaskInfo) {
                //同一任务时保留当前已记录的数据
                if (taskInfo.getTaskId() == currentTaskInfo.getTaskId()) {
                    taskInfo.setProgress(currentTaskInfo.getProgress());
                    taskInfo.setStatus(currentTaskInfo.getStatus());
                }
            }
        }
        // A null record replaces the current one too.
        currentTaskInfo = taskInfo;
    }

    public static TaskDetail getTaskInfo() {
        return currentTaskInfo;
    }

}
