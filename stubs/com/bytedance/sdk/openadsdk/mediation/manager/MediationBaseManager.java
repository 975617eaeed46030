/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: readiness and eCPM of a loaded ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpm;
    private boolean destroyed;

    public MediationBaseManager(String codeId) {
        this(codeId, "pangle");
    }

    /** The ad of a code id, served by the named network. */
    public MediationBaseManager(String codeId, String sdkName) {
        ecpm = new MediationAdEcpmInfo(codeId, "0", sdkName);
    }

    public boolean isReady() { return !destroyed; }

    public MediationAdEcpmInfo getShowEcpm() { return ecpm; }

    public MediationAdEcpmInfo getBestEcpm() { return ecpm; }

    public void destroy() { destroyed = true; }
}
