/*
 * Stand-in for the Pangle/CSJ (GroMore) ad SDK: the ad loader. Every request fills at once with one
 * stand-in ad per requested count; no network. A splash or feed of a code id that a custom network
 * serves (CustomNetworks) comes from that network's adapter. Called on the main thread the result comes on the next
 * main-loop turn (as the SDK does), called from a worker thread it comes on that thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static void deliver(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TTAdSdk.post(runnable);
        } else {
            runnable.run();
        }
    }

    /** A code id that a custom network serves loads through that network's feed adapter. */
    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        final String[] custom = CustomNetworks.slot(slot.getCodeId());
        if (custom != null) {
            deliver(() -> CustomNetworks.<MediationCustomNativeLoader>adapter(context, custom[0], "feed").load(context, slot,
                    new MediationCustomServiceConfig(custom[1]), new MediationCustomNativeLoader.Events() {
                        @Override
                        public void loaded(List<? extends MediationCustomNativeAd> loaded) {
                            List<TTFeedAd> ads = new ArrayList<>();
                            for (MediationCustomNativeAd ad : loaded) {
                                ads.add(new TTFeedAd(context, slot.getCodeId(), custom[0], ad));
                            }
                            listener.onFeedAdLoad(ads);
                        }

                        @Override
                        public void failed(int code, String message) {
                            listener.onError(code, message);
                        }
                    }));
            return;
        }
        deliver(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot.getCodeId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        deliver(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        deliver(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        deliver(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** A code id that a custom network serves loads through that network's adapter. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        String[] custom = CustomNetworks.slot(slot.getCodeId());
        if (custom != null) {
            deliver(() -> new CSJSplashAd(context, slot, custom, listener));
            return;
        }
        deliver(() -> {
            CSJSplashAd ad = new CSJSplashAd(context, slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
