package com.talnoria.wx.pagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A title-bar piece that fades in as the page scrolls: its background is drawn with the alpha of
 * the selected percent (0 transparent, 1 opaque).
 */
public class TabView extends FrameLayout {
    private float selectedPercent;

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSelectedPercent() {
        return selectedPercent;
    }

    public void setSelectedPercent(float percent) {
        selectedPercent = percent;
        if (getBackground() != null) {
            getBackground().mutate().setAlpha((int) (255 * percent));
        }
    }
}
