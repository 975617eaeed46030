/*
 * Stand-in for the Pangle/CSJ ad SDK: a feed ad (express template): render() reports success with the
 * placeholder view. A feed ad of a custom network is its adapter's ad: it renders its own view, and
 * its calls report rendered, shown and clicked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

public class TTFeedAd extends TTNativeAd {
    private final MediationCustomNativeAd custom;
    private ExpressRenderListener renderListener;
    private AdInteractionListener interactionListener;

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
        this(context, codeId, "pangle", null);
    }

    /** The ad of the code id that the network served: a custom network's ad is given as custom. */
    TTFeedAd(Context context, String codeId, String network, final MediationCustomNativeAd custom) {
        super(context, codeId, network);
        this.custom = custom;
        adView.setOnClickListener(v -> {
            if (renderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener) renderListener).onAdClick();
            }
        });
        if (custom == null) {
            return;
        }
        custom.setEvents(new MediationCustomNativeAd.Events() {
            @Override
            public void rendered(float width, float height) {
                if (renderListener != null) {
                    renderListener.onRenderSuccess(custom.getExpressView(), width, height, true);
                }
            }

            @Override
            public void renderFailed(View view, int code, String message) {
                if (renderListener instanceof MediationExpressRenderListener) {
                    ((MediationExpressRenderListener) renderListener).onRenderFail(view, message, code);
                }
            }

            @Override
            public void shown() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(TTFeedAd.this);
                }
            }

            @Override
            public void clicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(custom.getExpressView(), TTFeedAd.this);
                }
            }
        });
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public View getAdView() {
        return custom != null ? custom.getExpressView() : adView;
    }

    /** A custom network's ad reports its own show and clicks. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        interactionListener = listener;
        if (custom == null) {
            super.registerViewForInteraction(container, clickViews, creativeViews, dislikeView, listener);
        }
    }

    public void render() {
        if (custom != null) {
            custom.render();
            return;
        }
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
