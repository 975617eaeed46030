/* Stand-in for the Leyou ad SDK: a loaded splash ad; showAd puts a plain placeholder in the container. */
package com.leyou.fusionsdk.ads.splash;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd2 {
    public void showAd(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
