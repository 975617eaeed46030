package com.drabevia.sdk.mddatasdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.TimerTask;

import app.sdk.AppNavigator;
import app.sdk.FileLog;
import model.TaskDetail;

/**
 * Timer task that adds time to the task in AppInfoHolder.getTaskInfo() while that task's package
 * is in the foreground. It only counts while needMonitor is true.
 */
public class MonitorJumpTask extends TimerTask {
    private Context context;
    private static String topActivity = "";
    private String topPackage = "";
    public static boolean needMonitor = false;

    public MonitorJumpTask(Context context) {
        this.context = context;
    }

    private void countTaskTime() {
        updateTask(topActivity, 3);
    }

    /**
     * Time is only added when the task package equals topPackage. The remaining time is pushed to
     * the store on every tick, including ticks that added nothing.
     */
    private void updateTask(String top, int interval) {
        ProgressListener unitStore = AdManager.getInstance(context).getTaskStore();
        String tempTopPackage = AppNavigator.getTopPackage(context);
        TaskDetail taskDetail = AppInfoHolder.getTaskInfo();
        FileLog.error("mdsdk", "task package:" + taskDetail.getPackageName() + "--top package is:" + tempTopPackage + "--duration:" + taskDetail.getRequiredDuration());
        // An empty lookup keeps the previous topPackage, so a single failed lookup does not pause
        // counting.
        if (!TextUtils.isEmpty(tempTopPackage)) {
            topPackage = tempTopPackage;
        }
        if (!TextUtils.isEmpty(taskDetail.getPackageName()) && taskDetail.getPackageName().equals(topPackage)) {
            taskDetail.setCurrentDuration(taskDetail.getCurrentDuration() + interval);
            FileLog.error("mdsdk", "任务包名:" + taskDetail.getPackageName() + "当前时长" + taskDetail.getCurrentDuration() + "任务所需时长：" + taskDetail.getRequiredDuration());
            //任务所需时长达标
            if (taskDetail.getRequiredDuration() <= taskDetail.getCurrentDuration()) {
                taskDetail.setTimeEnough(true);
            }
            FileLog.error("mdsdk", "mIsTimeEnough:" + AppInfoHolder.getCurrentAppInfo().isTimeEnough());
            if (taskDetail.isFinished()) {
                //完成任务
                onTaskFinished(taskDetail);
            }
            AppInfoHolder.setTaskInfo(taskDetail);
        }
        if (null != unitStore) {
            // The remaining time goes negative once the current duration passes the requirement,
            // for example required 30 and current 33 gives -3.
            unitStore.onProgress(taskDetail.getId(), taskDetail.getRequiredDuration() - taskDetail.getCurrentDuration());
        }
    }

    private void onTaskFinished(TaskDetail taskDetail) {
        Log.e("devtag","taskFinish完成任务");
    }

    @Override
    public void run() {
        FileLog.info("MonitorJumpTask", "isNeedMonitor:" + needMonitor);
        // A task without a package name is skipped, so there is nothing to match against.
        if (needMonitor) {
            TaskDetail taskDetail = AppInfoHolder.getTaskInfo();
            if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getPackageName())) {
                countTaskTime();
            }
        }
    }

}
