package com.tortemex.news2.advertise.splash.render;

import android.view.View;

import com.tortemex.news2.advertise.splash.SplashAdCallback;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.fragment.SplashWebAdFragment;

/**
 * The common part of the splash ad renders: render() finds the views of the page's root and shows
 * the cover unit (initViews by default).
 */
public abstract class BaseSplashAdRender implements SplashAdRenderer {

    protected BaseSplashAdRender(SplashWebAdFragment fragment, View rootView, SplashCoverUnit coverUnit,
                                 SplashAdCallback renderListener) {
    }

    public abstract SplashWebAdFragment getFragment();

    public abstract View getRootView();

    public abstract SplashAdCallback getRenderListener();

    public abstract SplashCoverUnit getCoverUnit();

    public void setFragment(SplashWebAdFragment fragment) {
    }

    public void initViews(SplashCoverUnit coverUnit) {
    }

    /** Runs before the ad view is added: the page's skip button shows over the ad. */
    public void prepareRender() {
        View rootView = getRootView();
        View skipLayout = rootView == null ? null : rootView.findViewById(com.tortemex.news2.R.id.skip_layout);
        if (skipLayout != null) {
            skipLayout.setVisibility(View.VISIBLE);
        }
    }

    /** A render that does not cover the whole page leaves the page's logo bar showing below it. */
    public void showLogoLayout() {
        View rootView = getRootView();
        View logoLayout = rootView == null ? null : rootView.findViewById(com.tortemex.news2.R.id.splash_logo_layout);
        if (logoLayout != null) {
            logoLayout.setVisibility(View.VISIBLE);
        }
    }

    /** A link-play ad hands the page the animator that carries it into the page below when it ends. */
    public void startLinkPlay(SplashCoverUnit coverUnit) {
        if (getRenderListener() != null) {
            getRenderListener().onCreateAnimInfoSuccess(new anim.SplashAnimator());
        }
    }

    public void render(SplashCoverUnit coverUnit) {
        initViews(coverUnit);
    }

    @Override
    public void render() {
        SplashCoverUnit coverUnit = getCoverUnit();
        if (coverUnit != null) {
            render(coverUnit);
        } else if (getRenderListener() != null) {
            getRenderListener().onLoadAdFail();
        }
    }

    @Override
    public void destroy() {
    }
}
