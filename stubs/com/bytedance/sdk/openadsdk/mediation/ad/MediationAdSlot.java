/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: mediation options of a request. */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObject = new HashMap<>();
    private MediationSplashRequestInfo splashRequestInfo;

    public Map<String, Object> getExtraObject() { return extraObject; }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() { return splashRequestInfo; }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setBidNotify(boolean bidNotify) { return this; }

        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setRewardName(String rewardName) { return this; }

        public Builder setWxAppId(String wxAppId) { return this; }

        public Builder setExtraObject(String key, Object value) { slot.extraObject.put(key, value); return this; }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) { slot.splashRequestInfo = info; return this; }

        public MediationAdSlot build() { return slot; }
    }
}
