package com.tortemex.news2.advertise.splash;

import android.view.View;

import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.advertise.splash.render.SplashAdRenderer;
import com.tortemex.news2.fragment.SplashWebAdFragment;
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender;

/**
 * Picks the render for the splash page's cover unit: an SDK unit is shown by the GroMore render in
 * the page's root view; for any other unit there is no render (the page then reports the failure).
 */
public class SplashAdProvider {

    private final SplashWebAdFragment fragment;
    private final View rootView;
    private final SplashCoverUnit coverUnit;

    public SplashAdProvider(SplashWebAdFragment fragment, View rootView, SplashCoverUnit coverUnit,
                            SplashAdLaunchHelper launchHelper) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.coverUnit = coverUnit;
    }

    public SplashAdRenderer createRenderer() {
        if (coverUnit == null || rootView == null || !coverUnit.isSDK()) {
            return null;
        }
        return new GroMoreSplashAdRender(fragment, rootView, coverUnit, fragment, coverUnit.isFullScreen());
    }

    /** A full-screen ad covers the logo bar. */
    public boolean isLogoHidden() {
        return coverUnit != null && coverUnit.isFullScreen();
    }
}
