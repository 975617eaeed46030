/*
 * Stand-in for the Pangle/CSJ ad SDK: a rendered splash ad. Its view is a plain placeholder; once it
 * is attached the ad reports shown, and closed three seconds later (the countdown running out). A
 * splash of a custom network is its adapter's: the adapter shows it in the ad's view once that is
 * attached, and its calls report loaded, shown, clicked and closed.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    private final View view;
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, String codeId) {
        manager = new MediationBaseManager(codeId);
        TextView text = new TextView(context);
        view = text;
        text.setText("AD");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        text.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        TTNativeAd.whenAttached(view, () -> {
            if (listener != null) {
                listener.onSplashAdShow(CSJSplashAd.this);
            }
            TTAdSdk.postDelayed(() -> {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, 1);
                }
            }, 3000);
        });
    }

    /** Loads the splash of a custom network's slot through its adapter, telling the request's listener. */
    CSJSplashAd(Context context, AdSlot slot, String[] networkSlot, final TTAdNative.CSJSplashAdListener loadListener) {
        manager = new MediationBaseManager(slot.getCodeId(), networkSlot[0]);
        final FrameLayout frame = new FrameLayout(context);
        view = frame;
        final MediationCustomSplashLoader adapter = CustomNetworks.adapter(context, networkSlot[0], "splash");
        TTNativeAd.whenAttached(frame, () -> adapter.showAd(frame));
        adapter.load(context, slot, new MediationCustomServiceConfig(networkSlot[1]), new MediationCustomSplashLoader.Events() {
            @Override
            public void loaded() {
                loadListener.onSplashLoadSuccess(CSJSplashAd.this);
                loadListener.onSplashRenderSuccess(CSJSplashAd.this);
            }

            @Override
            public void failed(int code, String message) {
                loadListener.onSplashLoadFail(new CSJAdError(code, message));
            }

            @Override
            public void shown() {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }

            @Override
            public void closed(int closeType) {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, closeType);
                }
            }
        });
    }

    public View getSplashView() { return view; }

    public MediationBaseManager getMediationManager() { return manager; }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
