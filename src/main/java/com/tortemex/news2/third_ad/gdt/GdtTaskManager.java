/*
 * Decides when the reward task attached to a GDT native ad is complete and reports it through an
 * AdCompletionCallback. Construction fixes the reward threshold, then reads task_action,
 * task_action_name and the starting app status from the ad. The host forwards ad status changes to
 * onAdStatusChanged and its own resumes to onResume. The first opens a timed interval on NAVIGATE,
 * or rewards download and install tasks from the app status. The second closes the interval and
 * rewards once enough time has added up, with rewarded, navigateTimeMs and navigated as the state
 * the two share.
 */
package com.tortemex.news2.third_ad.gdt;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import common.Logger;
import reward.AdCompletionCallback;

import java.util.Map;

/**
 * Tracks the reward task of one GDT native ad. It reads the task action from the ad's extra info,
 * watches status changes and time spent after navigation, and calls the listener when a condition
 * is met. Once rewarded is set, onAdStatusChanged and onResume do nothing more.
 */
public class GdtTaskManager {

    private String TAG = "GDT_TaskManager";

    /**
     * Receives every completion; onAdStatusChanged and onResume call it directly, so set it with
     * setListener before forwarding events.
     */
    private AdCompletionCallback listener;
    private NativeUnifiedADData adData;
    private String taskAction;
    private String taskName;

    /**
     * elapsedRealtime at the latest NAVIGATE, or 0 when no interval is open; onResume consumes it
     * and resets it to 0.
     */
    private long navigateTimeMs;
    /**
     * Sum of closed intervals, kept across several navigate and resume rounds so short visits add
     * up toward the threshold.
     */
    private long accumulatedTimeMs;
    /**
     * Default of 10 000 ms; the constructor replaces it only for durations above 4 seconds.
     */
    private long minRewardDurationMs = 10 *1000;
    /**
     * True for any action other than "0"; read through isActive and not checked by the event
     * methods.
     */
    private boolean active = false;
    private boolean rewarded = false;
    /**
     * Mode 0 times NAVIGATE for actions "1" and "2"; any other value takes the else branch in
     * onAdStatusChanged, and only 1 also compares origin and current status.
     */
    private int mode = 0;

    private boolean appAd = false;
    /**
     * App status and progress captured at bind time; mode 1 compares later statuses against
     * originAppStatus.
     */
    private int originAppStatus = -1;
    private int originAppProgress = -1;

    /**
     * Set only for the "1" and "2" actions on navigation, so that onResume also rewards them by
     * viewing time.
     */
    private boolean navigated = false;

    public GdtTaskManager(@NonNull NativeUnifiedADData adData,int minRewardDuration) {
        this(adData, minRewardDuration, 0);
    }

    /**
     * minRewardDurationS is in seconds: 15 gives 15 000 ms, while 4 or less keeps the default.
     * bindAdData runs after the threshold is set because defaultTaskName writes its seconds into
     * the label.
     */
    public GdtTaskManager(@NonNull NativeUnifiedADData adData,int minRewardDurationS,int mode) {
        if (minRewardDurationS>4){
            // The long literal makes the multiplication run in long arithmetic.
            minRewardDurationMs = minRewardDurationS*1000L;
        }

        this.mode = mode;
        bindAdData(adData);
    }

    /**
     * Fallback label when the ad gives no task_action_name string. Browse labels embed whole
     * seconds by integer division, so 12 500 ms shows 12; actions outside the list get the
     * unknown-task label.
     */
    private String defaultTaskName() {
        switch(taskAction){
            case "1":
                return "下载拿奖励";
            case "2":
                return "安装拿奖励";
            case "3":
            case "9":
                return "浏览"+minRewardDurationMs/1000+"秒";
            case "4":
                return "下载或浏览拿奖励";
            case "5":
                return "玩小游戏拿奖励";
            case "6":
                return "看短剧拿奖励";
            case "7":
                return "看直播拿奖励";
            case "0":
            case "8":
                return "浏览"+minRewardDurationMs/1000+"秒";
            case "10":
                return "浏览"+minRewardDurationMs/1000+"秒";
            default:
                return "未知任务";
        }
    }

    private void bindAdData(@NonNull NativeUnifiedADData adData) {
        this.adData = adData;
        Map<String, Object> extraInfoMap = adData.getExtraInfo();
        Object action = extraInfoMap.get("task_action");
        if(action!=null){
            logTask("task_action_name---->"+action.toString());
        }
        // A missing or non-String task_action falls back to "0", which leaves the manager
        // inactive.
        if (action instanceof String) {
            taskAction = (String) action;
        } else {
            taskAction = "0";
        }

        Object actionDes = extraInfoMap.get("task_action_name");
        if(actionDes!=null){
            logTask("task_action_name---->"+actionDes.toString());
        }
        // Runs after taskAction is set, since the fallback label is chosen from it.
        if (actionDes instanceof String) {
            taskName = (String) actionDes;
        } else {
            taskName = defaultTaskName();
        }
        active = !taskAction.equals("0");
        logTask(String.format("taskAction = %s, taskName = %s, active = %s", taskAction, taskName, active));

        // Snapshot taken once; later checks read the current status from adData instead.
        appAd = adData.isAppAd();
        originAppStatus = adData.getAppStatus();
        originAppProgress = adData.getProgress();

        logTask("TaskManager() called with: " + " isAppAd-->" + appAd + " originAppStatus-->" + originAppStatus + " originAppProgress-->" + originAppProgress);
    }

    private void logTask(String message) {
        Logger.log(TAG, message);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * After this, onAdStatusChanged and onResume return early on the null adData, and
     * notifyReward does nothing.
     */
    public void release() {
        listener = null;
        adData = null;
    }

    /**
     * Delivers a view completion only when a listener is attached and, unlike the event paths,
     * leaves rewarded unchanged.
     */
    protected void notifyReward() {
        if (listener != null) {
            listener.onViewCompleted();
        }
    }

    public String getTaskAction() {
        return taskAction;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Browse-style actions only record the navigation start here; onResume decides their reward.
     * The "1" and "2" actions can reward immediately from the app status. Because rewarded is
     * checked on entry, this method delivers at most one completion.
     */
    public void onAdStatusChanged() {
        if (rewarded) {
            return;
        }
        if (adData == null) {
            Logger.log(TAG, "onADStatusChanged() called " + "mAdData==null-->");
            return;
        }
        Map<String, Object> extraInfoMap = adData.getExtraInfo();
        // The cast needs navigation_action to be a String or absent; absent gives null, which
        // matches no NAVIGATE check.
        String navigationAction = (String) extraInfoMap.get("navigation_action");
        int nowAppStatus = adData.getAppStatus();
        Logger.log(TAG, "onADStatusChanged() called " + "navigationAction-->" + navigationAction + "  mTaskAction-->" + taskAction + "  nowAppStatus-->" + nowAppStatus + " originAppStatus-->" + originAppStatus);
        switch (taskAction) {
            case "0":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                logTask(String.format("NAVIGATION_ACTION = %s", navigationAction));
                // A second NAVIGATE before onResume overwrites the start, so only the latest
                // interval is counted.
                if ("NAVIGATE".equals(navigationAction)) {
                    navigateTimeMs = SystemClock.elapsedRealtime();
                }
                break;
            case "1":
                // In mode 0, status 8 rewards at once. Otherwise a navigation is timed, and
                // navigated lets onResume reward by viewing time.
                if(mode == 0){
                    if (8 == adData.getAppStatus()){
                        listener.onDownloadCompleted();
                        rewarded = true;
                    }else if("NAVIGATE".equals(navigationAction)){
                        navigateTimeMs = SystemClock.elapsedRealtime();
                        navigated = true;
                    }
                }else{
                    // Non-zero modes: status 8 still rewards first, but a NAVIGATE here never sets
                    // navigated, so onResume does not reward action "1" by viewing time in these
                    // modes.
                    if (8 == adData.getAppStatus()){
                        listener.onDownloadCompleted();
                        rewarded = true;
                    }else if ("NAVIGATE".equals(navigationAction)) {

                        Logger.log(TAG, "onADStatusChanged() called " + "DOWNLOAD mMode-->" + mode + " navigationAction-->" + navigationAction);
                        if (mode == 0) {
                            navigateTimeMs = SystemClock.elapsedRealtime();
                            navigated = true;
                        } else if (mode == 1) {
                            // Mode 1 example: origin status 4 and current status 1 after a
                            // NAVIGATE fires an install completion; origin 8 qualifies only for
                            // the install check.
                            if ((originAppStatus == 0 || originAppStatus == 4 || originAppStatus == 32) && nowAppStatus == 8) {
                                listener.onDownloadCompleted();
                                rewarded = true;
                            } else if ((originAppStatus == 0 || originAppStatus == 4 || originAppStatus == 32 || originAppStatus == 8) && nowAppStatus == 1) {
                                listener.onInstallCompleted();
                                rewarded = true;
                            }
                        }
                    }else if(1 == adData.getAppStatus()){
                        Logger.log(TAG, "onADStatusChanged() called " + "DOWNLOAD 安装任务完成-->");
                        listener.onInstallCompleted();
                        rewarded = true;
                    }


                }
                break;
            // Same shape as action "1" keyed on status 1 instead of 8; in mode 1 a NAVIGATE can
            // still report a download completion when the status comparison allows it.
            case "2":
                if(mode == 0){
                    if (1 == adData.getAppStatus()){
                        listener.onInstallCompleted();
                        rewarded = true;
                    }else if("NAVIGATE".equals(navigationAction)){
                        navigateTimeMs = SystemClock.elapsedRealtime();
                        navigated = true;
                    }
                }else{
                    if (1 == adData.getAppStatus()){
                        listener.onInstallCompleted();
                        rewarded = true;
                    }else if ("NAVIGATE".equals(navigationAction)) {

                        Logger.log(TAG, "onADStatusChanged() called " + "INSTALL mMode-->" + mode + " navigationAction-->" + navigationAction);
                        if (mode == 0) {
                            navigateTimeMs = SystemClock.elapsedRealtime();
                            navigated = true;
                        } else if (mode == 1) {
                            if ((originAppStatus == 0 || originAppStatus == 4 || originAppStatus == 32) && nowAppStatus == 8) {
                                listener.onDownloadCompleted();
                                rewarded = true;
                            } else if ((originAppStatus == 0 || originAppStatus == 4 || originAppStatus == 32 || originAppStatus == 8) && nowAppStatus == 1) {
                                listener.onInstallCompleted();
                                rewarded = true;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Closes the open interval and tests the total against the threshold. Example with the 10 000
     * ms default: visits of 6 000 and then 5 000 ms add up to 11 000, so the second resume
     * rewards. Actions "1" and "2" enter only after navigated was set in mode 0.
     */
    protected void onResume() {
        logTask("onResume() called :" + "mIsRewarded-->" + rewarded + " mTaskAction-->" + taskAction + " MIN_REWARD_VIEW_DURATION_MS-->" + minRewardDurationMs);
        if (adData == null) {
            return;
        }
        logTask("onResume() called :" + "mAdData.isValid()-->" + adData.isValid());
        // Time-based tasks, or download/install tasks whose landing page was opened
        if (!rewarded && ("3".equals(taskAction) ||
                "8".equals(taskAction) ||
                "9".equals(taskAction) ||
                "10".equals(taskAction) || //浏览
                "6".equals(taskAction) || //看短剧拿奖励
                "7".equals(taskAction) || //看直播拿奖励
                "4".equals(taskAction) ||  //下载或浏览拿奖励
                "5".equals(taskAction) || navigated)) { //玩小游戏拿奖励
            // 0 means no NAVIGATE since the last resume, so a resume without navigation adds
            // nothing; resetting to 0 afterward keeps an interval from being counted twice.
            if (navigateTimeMs > 0) {

                final long now = SystemClock.elapsedRealtime();
                accumulatedTimeMs += now - navigateTimeMs;
                navigateTimeMs = 0L;
                logTask(String.format("View Accumulated Time Ms = %s", accumulatedTimeMs));
                if (accumulatedTimeMs >= minRewardDurationMs) {
                    listener.onViewCompleted();
                    rewarded = true;
                }
            }
        }
    }

    public void setListener(AdCompletionCallback listener) {
        this.listener = listener;
    }
}
