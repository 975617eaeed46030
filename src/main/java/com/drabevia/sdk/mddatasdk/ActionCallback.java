/*
 * Callback pair that signals when an operation starts and when it finishes.
 */
package com.drabevia.sdk.mddatasdk;

public interface ActionCallback {
    /**
     * 开始回调
     */
    void onStarted();

    /**
     * 操作完成回调
     */
    void onFinished();
}
