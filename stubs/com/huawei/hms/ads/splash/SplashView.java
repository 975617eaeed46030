/* Stand-in for the Huawei HMS ads SDK: the splash ad view (a plain placeholder). */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }
}
