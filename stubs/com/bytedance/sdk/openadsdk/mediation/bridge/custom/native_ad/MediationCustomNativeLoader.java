/* Stand-in for the GroMore custom-network bridge of the Pangle/CSJ ad SDK: base of a custom feed loader. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader {

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraOfferInfo) {
    }

    /** 1 is client bidding, 2 server bidding, 0 waterfall. */
    public int getBiddingType() { return 0; }

    public boolean isNativeAd() { return false; }

    public boolean isExpressRender() { return true; }

    public String getAdm() { return null; }

    public Object getExtraDataNoParse() { return null; }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) { }

    public final void callLoadFail(int code, String message) { }

}
