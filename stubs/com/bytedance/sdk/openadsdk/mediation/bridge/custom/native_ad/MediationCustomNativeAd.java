/*
 * Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom
 * network's feed ad. The mediation's feed ad that wraps it hears its calls as rendered, shown and
 * clicked (the stand-in's Events).
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class MediationCustomNativeAd {
    /** What the mediation's feed ad hears from this ad (stand-in wiring). */
    public interface Events {
        void rendered(float width, float height);

        void renderFailed(View view, int code, String message);

        void shown();

        void clicked();
    }

    private Events events;

    /** The mediation's feed ad that hears this ad's calls. */
    public final void setEvents(Events events) {
        this.events = events;
    }

    public View getExpressView() { return null; }

    public void render() {
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() { return MediationConstant.AdIsReadyStatus.AD_IS_READY; }

    public boolean hasDislike() { return false; }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void setExpressAd(boolean expressAd) { }

    public final void setBiddingPrice(double price) { }

    public final void callRenderSuccess(float width, float height) {
        if (events != null) {
            events.rendered(width, height);
        }
    }

    public final void callRenderFail(View view, int code, String message) {
        if (events != null) {
            events.renderFailed(view, code, message);
        }
    }

    public final void callAdShow() {
        if (events != null) {
            events.shown();
        }
    }

    public final void callAdClick() {
        if (events != null) {
            events.clicked();
        }
    }

    public final void callOnIdle() {
    }

    public final void callOnDownloadActive(long downloadSize, long totalSize) {
    }

    public final void callOnDownloadPaused(long downloadSize, long totalSize, String fileName, String appName) {
    }

    public final void callOnDownloadFailed(long downloadSize, long totalSize, String fileName, String appName) {
    }

    public final void callOnDownloadFinished(long totalSize, String fileName, String appName) {
    }

}
