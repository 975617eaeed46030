/* Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom network's init. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    private boolean init;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> networkConfigs);

    public abstract String getNetworkSdkVersion();

    public String getSdkInfo(Context context, Map<String, Object> networkConfigs) { return ""; }

    public String getBiddingToken(Context context, Map<String, Object> networkConfigs) { return ""; }

    public final boolean isInit() { return init; }

    public final void callInitSuccess() { init = true; }
}
