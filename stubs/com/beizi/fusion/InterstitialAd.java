/* Stand-in for the Beizi ad SDK: an interstitial; loadAd fills at once, showAd reports shown then closed. */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId, InterstitialAdListener listener, long timeoutMillis) {
        this.listener = listener;
    }

    public void setAdVersion(int version) {
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void showAd(Activity activity) {
        loaded = false;
        handler.post(() -> {
            listener.onAdShown();
            listener.onAdClosed();
        });
    }
}
