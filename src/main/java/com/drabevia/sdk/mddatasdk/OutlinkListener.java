package com.drabevia.sdk.mddatasdk;

import com.drabevia.sdk.mddatasdk.common.OutlinkTask;

import java.util.List;

/**
 * @brief 链接任务回调
 */
public interface OutlinkListener {
    /**
     * 链接任务加载成功
     *
     * @param list
     */
    void onTasksLoaded(List<OutlinkTask> list);

    /**
     * 链接任务加载失败
     *
     * @param code
     * @param msg
     */
    void onFailed(int code, String msg);

    /**
     * Status codes and plain messages, separate from load success or failure.
     */
    void onStatus(int status);

    void onMessage(String msg);

}
