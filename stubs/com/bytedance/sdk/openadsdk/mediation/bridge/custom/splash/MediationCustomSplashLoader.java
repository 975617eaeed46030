/* Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom splash loader. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomSplashLoader {

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    public MediationConstant.AdIsReadyStatus isReadyCondition() { return MediationConstant.AdIsReadyStatus.AD_IS_READY; }

    public int getBiddingType() { return 0; }

    public String getAdm() { return null; }

    public final void callLoadSuccess() { }

    public final void callLoadSuccess(double price) { }

    public final void callLoadFail(int code, String message) { }

    public final void callSplashAdShow() { }

    public final void callSplashAdClicked() {
    }

    public final void callSplashAdSkip() { }

    public final void callSplashAdDismiss() { }

}
