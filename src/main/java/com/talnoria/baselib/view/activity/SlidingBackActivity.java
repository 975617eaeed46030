package com.talnoria.baselib.view.activity;

/**
 * A screen closed by sliding it aside. The slide settings are kept for the screen's gesture
 * handling; {@link #isSlidingEnabled()} tells whether the screen takes part.
 */
public class SlidingBackActivity extends BaseActivity {
    private boolean slideEnabled = true;
    private boolean edgeSlideEnabled = true;
    private boolean slideFromLeft = true;
    private float slideThreshold = 0.3f;
    private float slideOffset;

    protected boolean isSlidingEnabled() {
        return slideEnabled;
    }

    public void initSlideLayout() {
        slideOffset = 0;
    }

    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
    }

    public void setEdgeSlideEnabled(boolean enabled) {
        edgeSlideEnabled = enabled;
    }

    public void setSlideFromLeft(boolean fromLeft) {
        slideFromLeft = fromLeft;
    }

    public void setSlideThreshold(float threshold) {
        slideThreshold = threshold;
    }

    public void setSlideOffset(float offset) {
        slideOffset = offset;
    }
}
