package com.drabevia.sdk.mddatasdk;

/**
 * Answer of one HTTP call of app.sdk.HttpClient: onSuccess gets the body; a failure goes to
 * onFailure, which hands it on to onError unless a caller overrides it.
 */
public interface ResponseCallback {
    void onSuccess(String body);

    default void onFailure(String message) {
        onError(message);
    }

    default void onError(String message) {
    }
}
