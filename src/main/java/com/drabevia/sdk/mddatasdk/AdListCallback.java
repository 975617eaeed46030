package com.drabevia.sdk.mddatasdk;

import com.drabevia.sdk.mddatasdk.ad.AdData;

import java.util.List;

/** Answer of AdManager.openDataCenter: the mini-app tasks, or why they could not be loaded. */
public interface AdListCallback {
    void onSuccess(List<AdData> ads);

    void onFailure(String message);
}
