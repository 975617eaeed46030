/*
 * Stand-in for the Pangle/CSJ ad SDK: a self-rendered/express feed ad. Its view is a plain placeholder;
 * the ad reports shown when the registered container is attached, clicked when a click view is tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    final TextView adView;
    private final MediationNativeManager manager;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    TTNativeAd(Context context, String codeId) {
        this(context, codeId, "pangle");
    }

    /** An ad of the code id, served by the named network. */
    TTNativeAd(Context context, String codeId, String network) {
        manager = new MediationNativeManager(codeId, network, true);
        adView = new TextView(context);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setMinHeight(120);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setTextColor(Color.BLACK);
    }

    public MediationNativeManager getMediationManager() { return manager; }

    public String getTitle() { return "AD"; }

    public String getDescription() { return "AD"; }

    public String getButtonText() { return "Open"; }

    public String getSource() { return "pangle"; }

    public TTImage getIcon() { return new TTImage(""); }

    public List<TTImage> getImageList() { return Collections.singletonList(new TTImage("")); }

    public TTImage getVideoCoverImage() { return null; }

    public Bitmap getAdLogo() { return null; }

    public View getAdView() { return adView; }

    public int getAppCommentNum() { return 0; }

    public int getAppSize() { return 0; }

    public int getAppScore() { return 0; }

    public Object getComplianceInfo() { return null; }

    public int getInteractionType() { return 3; }

    /** 3 is a large image. */
    public int getImageMode() { return 3; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), null, null, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(view -> listener.onAdClicked(view, this));
                }
            }
        }
        whenAttached(container, () -> listener.onAdShow(this));
    }

    /** Runs the action once the view is on screen (at once when it already is). */
    static void whenAttached(View view, final Runnable action) {
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        manager.destroy();
    }
}
