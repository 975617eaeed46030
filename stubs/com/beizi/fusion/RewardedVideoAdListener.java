/* Stand-in for the Beizi ad SDK: reward video events. */
package com.beizi.fusion;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int code);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewardedVideoComplete();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
