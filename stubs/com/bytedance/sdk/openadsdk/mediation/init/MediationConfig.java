/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: mediation init options. */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

public class MediationConfig {
    public static class Builder {
        public Builder setLocalExtra(Map<String, Object> localExtra) { return this; }

        public Builder setWxAppId(String wxAppId) { return this; }

        public MediationConfig build() { return new MediationConfig(); }
    }
}
