/*
 * Gives ad-list tasks a second chance after a failed finish check. It reads the ad detail response
 * and treats code 1 as finished, repeating TaskFinishCallback's success steps through its owner's
 * fields. Any other code, a parse error or a failed request reaches the owner's callback as a
 * failure.
 */
package com.drabevia.sdk.mddatasdk;

import org.json.JSONObject;

import app.sdk.PrefsStore;

class TaskFinishFallbackCallback implements ResponseCallback {
    final TaskFinishCallback owner;

    TaskFinishFallbackCallback(TaskFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorMessage) {
        owner.callback.onFailure(errorMessage);
    }

    @Override
    public void onSuccess(String json) {
        // A null body returns without calling the callback, so the caller gets no answer.
        if (json == null) return;
        try {
            JSONObject response = new JSONObject(json);
            // A missing code reads as 0 and so counts as failure, with the message from msg, or ""
            // when msg is absent.
            if (response.optInt("code") == 1) {
                owner.repository.reportTaskFinish(owner.item);
                owner.callback.onSuccess(owner.item.getId());
                PrefsStore.getInstance(owner.repository.context).remove(owner.taskKey);
            } else {
                owner.callback.onFailure(response.optString("msg"));
            }
        } catch (Exception e) {
            owner.callback.onFailure(e.getMessage());
        }
    }
}
