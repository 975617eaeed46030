package com.tortemex.news2.advertise.splash;

import android.view.View;

import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.advertise.splash.render.ImageSplashAdRender;
import com.tortemex.news2.advertise.splash.render.SplashAdRenderer;
import com.tortemex.news2.advertise.splash.render.SplashVideoRender;
import com.tortemex.news2.fragment.SplashWebAdFragment;
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender;

import lf.AdConstants;

/**
 * Picks the render for the splash page's cover unit: an SDK unit is shown by the GroMore render, an
 * image or video unit by the image or video render, in the page's root view; for any other unit there
 * is no render (the page then reports the failure).
 */
public class SplashAdProvider {

    private final SplashWebAdFragment fragment;
    private final View rootView;
    private final SplashCoverUnit coverUnit;
    private final SplashAdLaunchHelper launchHelper;

    public SplashAdProvider(SplashWebAdFragment fragment, View rootView, SplashCoverUnit coverUnit,
                            SplashAdLaunchHelper launchHelper) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.coverUnit = coverUnit;
        this.launchHelper = launchHelper;
    }

    public SplashAdRenderer createRenderer() {
        if (coverUnit == null || rootView == null) {
            return null;
        }
        if (coverUnit.isSDK()) {
            return new GroMoreSplashAdRender(fragment, rootView, coverUnit, fragment, coverUnit.isFullScreen());
        }
        String adType = String.valueOf(AdConstants.getAdType(coverUnit));
        switch (adType) {
            case "image":
            case "fullimage":
            case "linkplayimage":
                return new ImageSplashAdRender(fragment, rootView, coverUnit, null, fragment, !"image".equals(adType));
            case "playvideo":
            case "fullvideo":
            case "linkplayvideo":
                return new SplashVideoRender(fragment, rootView, coverUnit, launchHelper, fragment, !"playvideo".equals(adType));
            default:
                return null;
        }
    }

    /** A full-screen ad covers the logo bar. */
    public boolean isLogoHidden() {
        return coverUnit != null && coverUnit.isFullScreen();
    }
}
