/*
 * Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom feed
 * loader. The mediation loads through it and hears its calls as the feed load's result (the
 * stand-in's Events).
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader {
    /** What the mediation's feed load hears from the adapter (stand-in wiring). */
    public interface Events {
        void loaded(List<? extends MediationCustomNativeAd> ads);

        void failed(int code, String message);
    }

    private Events events;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    /** The mediation's load through this adapter, reporting to the events. */
    public final void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config, Events events) {
        this.events = events;
        load(context, adSlot, config);
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraOfferInfo) {
    }

    /** 1 is client bidding, 2 server bidding, 0 waterfall. */
    public int getBiddingType() { return 0; }

    public boolean isNativeAd() { return false; }

    public boolean isExpressRender() { return true; }

    public String getAdm() { return null; }

    public Object getExtraDataNoParse() { return null; }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) { events.loaded(ads); }

    public final void callLoadFail(int code, String message) { events.failed(code, message); }

}
