/* Stand-in for the Pangle/CSJ ad SDK: init configuration (kept, not used offline). */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    String appId;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { return this; }

        public Builder useMediation(boolean useMediation) { return this; }

        public Builder setMediationConfig(MediationConfig mediationConfig) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder supportMultiProcess(boolean supportMultiProcess) { return this; }

        public Builder themeStatus(int themeStatus) { return this; }

        public Builder customController(TTCustomController controller) { config.customController = controller; return this; }

        public TTAdConfig build() { return config; }
    }
}
