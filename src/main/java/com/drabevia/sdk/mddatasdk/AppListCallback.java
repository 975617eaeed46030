package com.drabevia.sdk.mddatasdk;

import com.drabevia.sdk.mddatasdk.common.AppData;

import java.util.List;

/** Answer of AdManager.requestAds: the app tasks, or why they could not be loaded. */
public interface AppListCallback {
    void onSuccess(List<AppData> apps);

    void onFailure(String message);
}
