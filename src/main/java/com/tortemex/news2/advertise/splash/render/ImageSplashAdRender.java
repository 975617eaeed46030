package com.tortemex.news2.advertise.splash.render;

import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.splash.SplashAdCallback;
import com.tortemex.news2.advertise.splash.SplashAdLaunchHelperNew;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.fragment.SplashWebAdFragment;
import com.tortemex.news2.util.ViewUtil;

/**
 * Shows an image splash ad ("image" or "fullimage") in the page's image view, loaded by
 * SplashImageRender from the ad's folder or downloaded first; once it shows, the exposure and the
 * load success go to the render listener, a failure goes there as onLoadAdFail.
 */
public class ImageSplashAdRender extends BaseSplashAdRender implements SplashImageRender.SplashImageLoadListener {

    private SplashWebAdFragment fragment;
    private final View rootView;
    private final SplashCoverUnit coverUnit;
    private final SplashAdCallback renderListener;
    private SplashImageRender imageRender;

    public ImageSplashAdRender(SplashWebAdFragment fragment, View rootView, SplashCoverUnit coverUnit,
                               SplashAdLaunchHelperNew launchHelper, SplashAdCallback renderListener, boolean fullScreen) {
        super(fragment, rootView, coverUnit, renderListener);
        this.fragment = fragment;
        this.rootView = rootView;
        this.coverUnit = coverUnit;
        this.renderListener = renderListener;
    }

    @Override
    public SplashWebAdFragment getFragment() {
        return fragment;
    }

    @Override
    public void setFragment(SplashWebAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public SplashAdCallback getRenderListener() {
        return renderListener;
    }

    @Override
    public SplashCoverUnit getCoverUnit() {
        return coverUnit;
    }

    @Override
    public void render(SplashCoverUnit coverUnit) {
        View image = rootView == null ? null
                : ViewUtil.findOrInflateView(rootView, R.id.splash_ad_img_vs, R.id.img_splash_ad);
        if (!(image instanceof ImageView)) {
            onLoadFail();
            return;
        }
        imageRender = new SplashImageRender((ImageView) image, coverUnit, this);
        imageRender.load();
    }

    @Override
    public void onLoadSuccess() {
        if (renderListener != null) {
            renderListener.coverAdExposure();
            renderListener.onLoadSuccess(coverUnit);
        }
    }

    @Override
    public void onLoadFail() {
        if (renderListener != null) {
            renderListener.onLoadAdFail();
        }
    }

    @Override
    public void destroy() {
        if (imageRender != null) {
            imageRender.cancelTimeout();
        }
    }
}
