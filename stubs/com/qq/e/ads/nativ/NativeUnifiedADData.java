/*
 * Stand-in for the Tencent GDT ad SDK: one self-rendered web (not app) ad. Binding it to a container
 * reports exposed once the container is on screen; a tap on a clickable view reports clicked, then
 * the navigation to its landing page (ADActivity) as a status change, and opens it. Its extra info
 * carries its task, browsing ("3"), and after a tap that navigation ("NAVIGATE").
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;
    private boolean destroyed;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public NativeUnifiedADData() {
        extraInfo.put("task_action", "3");
    }

    public String getTitle() { return "AD"; }

    public String getDesc() { return "AD"; }

    public String getIconUrl() { return ""; }

    public String getButtonText() { return "AD"; }

    public String getImgUrl() { return ""; }

    public List<String> getImgList() { return Collections.emptyList(); }

    /** 1 is a two-image-and-text ad. */
    public int getAdPatternType() { return 1; }

    public boolean isAppAd() { return false; }

    public int getAppStatus() { return 0; }

    public int getProgress() { return 0; }

    /** The ad's price, in cents per thousand shows: a stand-in ad bids 1 yuan. */
    public final int eCPM = 100;

    public int getEcpm() { return eCPM; }

    public Map<String, Object> getExtraInfo() { return extraInfo; }

    public boolean isValid() { return !destroyed; }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        bindAdToView(context, container, logoParams, clickableViews, null);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews, List<View> customClickableViews) {
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(view -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                        extraInfo.put("navigation_action", "NAVIGATE");
                        eventListener.onADStatusChanged();
                        view.getContext().startActivity(new Intent(view.getContext(), ADActivity.class));
                    }
                });
            }
        }
        Runnable exposed = () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            container.post(exposed);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }
}
