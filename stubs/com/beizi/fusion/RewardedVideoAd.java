/* Stand-in for the Beizi ad SDK: a reward video; loadAd fills at once, showAd reports shown, completed, rewarded, closed. */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String adUnitId, RewardedVideoAdListener listener, long timeoutMillis, int orientation) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void showAd(Activity activity) {
        loaded = false;
        handler.post(() -> {
            listener.onRewardedVideoAdShown();
            listener.onRewardedVideoComplete();
            listener.onRewarded();
            listener.onRewardedVideoAdClosed();
        });
    }
}
