/* Stand-in for the Pangle/CSJ ad SDK: an express (template) ad; render() reports success, attaching reports shown. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        TTNativeAd.whenAttached(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Renders on the next main-loop turn, so a listener set right after render() still hears it. */
    public void render() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, -1, -2);
            }
        });
    }

    public View getExpressAdView() { return view; }

    public int getInteractionType() { return 3; }

    /** 3 is a large image. */
    public int getImageMode() { return 3; }

    public void destroy() {
    }
}
