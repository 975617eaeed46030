/* Stand-in for the Pangle/CSJ ad SDK: a feed ad (express template): render() reports success with the placeholder view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends TTNativeAd {
    private ExpressRenderListener renderListener;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    TTFeedAd(Context context, String codeId) {
        super(context, codeId);
        adView.setOnClickListener(v -> {
            if (renderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener) renderListener).onAdClick();
            }
        });
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        final ExpressRenderListener listener = renderListener;
        if (listener == null) {
            return;
        }
        if (listener instanceof MediationExpressRenderListener) {
            whenAttached(adView, ((MediationExpressRenderListener) listener)::onAdShow);
        }
        listener.onRenderSuccess(adView, -1, -2, true);
    }
}
