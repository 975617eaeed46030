/* Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom network's feed ad. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class MediationCustomNativeAd {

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

    public final void callRenderSuccess(float width, float height) { }

    public final void callRenderFail(View view, int code, String message) { }

    public final void callAdShow() { }

    public final void callAdClick() { }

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
