/* Stand-in for the Tencent GDT ad SDK: a loaded splash ad; showing it puts a plain placeholder in the container. */
package com.qq.e.ads.splash;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    public void showAd(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }
}
