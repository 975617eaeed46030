/* Stand-in for the Pangle/CSJ ad SDK: load type of an ad slot. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD, LOAD
}
