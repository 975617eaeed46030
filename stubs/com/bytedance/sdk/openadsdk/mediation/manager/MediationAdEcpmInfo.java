/* Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK: eCPM of the shown ad (fixed stand-in values, the network that served it). */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.HashMap;
import java.util.Map;

public class MediationAdEcpmInfo {
    private final String slotId;
    private final String ecpm;
    private final String sdkName;
    private final Map<String, String> customData = new HashMap<>();

    public MediationAdEcpmInfo(String slotId, String ecpm, String sdkName) {
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.sdkName = sdkName;
    }

    public String getSdkName() { return sdkName; }

    public String getCustomSdkName() { return ""; }

    public String getSlotId() { return slotId; }

    public String getEcpm() { return ecpm; }

    public int getReqBiddingType() { return 1; }

    public String getErrorMsg() { return ""; }

    public String getRequestId() { return ""; }

    public String getRitType() { return ""; }

    public String getAbTestId() { return ""; }

    public String getScenarioId() { return ""; }

    public String getSegmentId() { return ""; }

    public String getChannel() { return ""; }

    public String getSubChannel() { return ""; }

    public String getLevelTag() { return ""; }

    public Map<String, String> getCustomData() { return customData; }
}
