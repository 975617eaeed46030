/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: fallback splash request. */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    private final String adnName;
    private final String codeId;
    private final String appId;
    private final String appKey;

    public MediationSplashRequestInfo(String adnName, String codeId, String appId, String appKey) {
        this.adnName = adnName;
        this.codeId = codeId;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAdnName() { return adnName; }

    public String getCodeId() { return codeId; }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }
}
