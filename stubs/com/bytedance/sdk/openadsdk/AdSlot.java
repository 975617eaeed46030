/* Stand-in for the Pangle/CSJ ad SDK: an ad request (code id, sizes, count, extras). */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private String mediaExtra;
    private String userID;
    private String rewardName;
    private int rewardAmount;
    private MediationAdSlot mediationAdSlot;

    public String getCodeId() { return codeId; }

    public int getAdCount() { return adCount; }

    public String getMediaExtra() { return mediaExtra; }

    public String getUserID() { return userID; }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public MediationAdSlot getMediationAdSlot() { return mediationAdSlot; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setAdCount(int adCount) { slot.adCount = adCount; return this; }

        public Builder setMediaExtra(String mediaExtra) { slot.mediaExtra = mediaExtra; return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setRewardName(String rewardName) { slot.rewardName = rewardName; return this; }

        public Builder setRewardAmount(int rewardAmount) { slot.rewardAmount = rewardAmount; return this; }

        public Builder setExt(String ext) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setAdLoadType(TTAdLoadType type) { return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }

        public AdSlot build() { return slot; }
    }
}
