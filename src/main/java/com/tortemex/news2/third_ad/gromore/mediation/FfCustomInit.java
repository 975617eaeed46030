/*
 * Init step of the custom ad network for the mediation SDK. initializeADN copies the non-empty app
 * key and app id from the init config into static fields, then reports success from a new thread
 * if the network is not yet initialized. getSdkInfo and getBiddingToken return fixed strings.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import common.Logger;

import java.util.Map;

public class FfCustomInit extends MediationCustomInitLoader {
    /**
     * Static, so the latest value from initializeADN is shared across instances; an empty app key
     * leaves the previous value in place.
     */
    public static String devName = "YOUR_DEV_NAME";
    public static String appId = "YOUR_APP_ID";
    private String TAG = "FfCustomInit";

    @Override
    public String getSdkInfo(Context context, Map<String, Object> networkConfigs) {
        Logger.info(TAG, "getSdkInfo extra = " + networkConfigs);
        return "ff sdk info";
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> networkConfigs) {
        Logger.info(TAG, "getBiddingToken extra = " + networkConfigs);
        return "bidding token";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initializeADN(final Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> networkConfigs) {
        Logger.info(TAG, "customInitConfig = " + customInitConfig);
        if (!TextUtils.isEmpty(customInitConfig.getAppKey())) {
            devName = customInitConfig.getAppKey();
        }
        if (!TextUtils.isEmpty(customInitConfig.getAppId())) {
            appId = customInitConfig.getAppId();
        }
        // Success is signalled from a separate thread and only while isInit() is false, so later
        // calls only refresh the static values.
        if (!isInit()) {
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    callInitSuccess();
                }
            });
            thread.start();
        }
    }

}
