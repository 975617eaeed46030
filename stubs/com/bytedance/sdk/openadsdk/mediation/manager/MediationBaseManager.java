/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: readiness and eCPM of a loaded ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpm;
    private boolean destroyed;

    public MediationBaseManager(String codeId) {
        ecpm = new MediationAdEcpmInfo(codeId, "0");
    }

    public boolean isReady() { return !destroyed; }

    public MediationAdEcpmInfo getShowEcpm() { return ecpm; }

    public MediationAdEcpmInfo getBestEcpm() { return ecpm; }

    public void destroy() { destroyed = true; }
}
