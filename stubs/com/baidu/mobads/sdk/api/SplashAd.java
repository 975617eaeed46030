/* Stand-in for the Baidu Mobads SDK: a loaded splash ad; show() puts a plain placeholder in the container. */
package com.baidu.mobads.sdk.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    public void show(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
