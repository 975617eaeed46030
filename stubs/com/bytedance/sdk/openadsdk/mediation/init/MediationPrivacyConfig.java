/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: privacy switches. */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() { return false; }

    public boolean isProgrammaticRecommend() { return true; }

    public List<String> getCustomAppList() { return null; }
}
