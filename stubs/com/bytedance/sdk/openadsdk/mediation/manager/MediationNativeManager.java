/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: manager of a feed ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager(String codeId, boolean express) {
        this(codeId, "pangle", express);
    }

    /** The feed ad of a code id, served by the named network. */
    public MediationNativeManager(String codeId, String sdkName, boolean express) {
        super(codeId, sdkName);
        this.express = express;
    }

    public boolean isExpress() { return express; }
}
