/*
 * Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom splash
 * loader. The mediation loads through it and hears its calls as the splash ad's load, show, click and
 * close (the stand-in's Events).
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomSplashLoader {
    /** What the mediation's splash ad hears from the adapter (stand-in wiring). */
    public interface Events {
        void loaded();

        void failed(int code, String message);

        void shown();

        void clicked();

        void closed(int closeType);
    }

    private Events events;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    /** The mediation's load through this adapter, reporting to the events. */
    public final void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config, Events events) {
        this.events = events;
        load(context, adSlot, config);
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() { return MediationConstant.AdIsReadyStatus.AD_IS_READY; }

    public int getBiddingType() { return 0; }

    public String getAdm() { return null; }

    public final void callLoadSuccess() { events.loaded(); }

    public final void callLoadSuccess(double price) { events.loaded(); }

    public final void callLoadFail(int code, String message) { events.failed(code, message); }

    public final void callSplashAdShow() { events.shown(); }

    public final void callSplashAdClicked() { events.clicked(); }

    public final void callSplashAdSkip() { events.closed(1); }

    public final void callSplashAdDismiss() { events.closed(2); }

}
