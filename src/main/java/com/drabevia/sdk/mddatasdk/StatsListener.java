package com.drabevia.sdk.mddatasdk;

/**
 * @brief 任务相关事件的监听器
 */
public interface StatsListener {
    /**
     * 应用打开事件
     * @param adId
     */
    void onAppOpen(String adId, String activity);

    /**
     * 开始任务事件
     * @param adId
     */
    void onTaskStart(String adId, String activity);



    /**
     * 领取奖励事件
     * @param adId
     */
    void onReward(String adId, String activity, String amount);

    /**
     * 任务下载事件
     * @param adId
     * @param activity
     */
    void onDownload(String adId, String activity);

    /**
     * 页面打开事件
     * @param adId
     * @param activity
     * @param name
     */
    void onOpenPage(String adId, String activity, String name);

    /**
     * 任务进度事件
     * @param adId
     * @param activity
     */
    void onProgress(String adId, String activity, int progress);

    /**
     * Error, finish and install events take the same ad id and activity arguments; for onAppOpen,
     * AppLaunchTracker passes the package name as the activity.
     */
    void onTaskError(String adId, String activity);

    void onTaskFinish(String adId, String activity);

    void onInstall(String adId, String activity);
}
