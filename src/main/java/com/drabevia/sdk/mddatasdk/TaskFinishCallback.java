/*
 * Handles the server's answer to the finish check started by checkTaskStatus. On success it logs
 * task_finish, passes the task id to the caller and clears the saved seconds. On failure, ad-list
 * tasks get a second chance through an ad detail request, and other tasks fail at once.
 */
package com.drabevia.sdk.mddatasdk;

import android.util.Log;

import app.sdk.HttpsManager;
import app.sdk.PrefsStore;
import app.sdk.TaskListLoader;
import model.TaskItem;

class TaskFinishCallback implements ResponseCallback {
    final HuaweiUtils repository;
    final TaskItem item;
    final AdCallback callback;
    final String taskKey;

    TaskFinishCallback(HuaweiUtils repository, TaskItem item, AdCallback callback, String taskKey) {
        this.repository = repository;
        this.item = item;
        this.callback = callback;
        this.taskKey = taskKey;
    }

    @Override
    public void onFailure(String errorMessage) {
        Log.e("sdkdebug", "getTaskFinishInfo onFailure:" + errorMessage);
        // Only ad-list tasks fall back to the detail request, and TaskFinishFallbackCallback
        // decides the outcome from that reply.
        if (item.getTaskType().equals(TaskListLoader.adListMethod)) {
            HttpsManager.getAdDetail(repository.context, item.getId(), new TaskFinishFallbackCallback(this));
        } else {
            callback.onFailure(errorMessage);
        }
    }

    @Override
    public void onSuccess(String body) {
        Log.e("sdkdebug", "getTaskFinishInfo onSuccess:" + body);
        repository.reportTaskFinish(item);
        callback.onSuccess(item.getId());
        // Removing the key resets the accumulated seconds, so a repeat of the task today starts
        // from zero.
        PrefsStore.getInstance(repository.context).remove(taskKey);
    }
}
