/* Stand-in for the Pangle/CSJ ad SDK: privacy switches the app hands to the SDK. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.Map;

public abstract class TTCustomController {
    public boolean alist() { return true; }

    public String getAndroidId() { return null; }

    public String getDevOaid() { return null; }

    public String getMacAddress() { return null; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUsePermissionRecordAudio() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }

    public MediationPrivacyConfig getMediationPrivacyConfig() { return null; }

    public Map<String, String> userPrivacyConfig() { return null; }
}
