/*
 * Callback that reports either a task id on success or a message on failure.
 */
package com.drabevia.sdk.mddatasdk;

public interface AdCallback {
    public void onSuccess(String taskId);
    public void onFailure(String msg);

}
