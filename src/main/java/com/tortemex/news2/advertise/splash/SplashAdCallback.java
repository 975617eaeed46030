package com.tortemex.news2.advertise.splash;

import androidx.annotation.NonNull;

import com.tortemex.news2.advertise.AdvertConstants.AdvertJumpType;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;

import anim.SplashAnimator;

/** What a splash ad render reports back to the splash page (SplashWebAdFragment). */
public interface SplashAdCallback {

    void onCreateAnimInfoSuccess(@NonNull SplashAnimator animator);

    void onLoadSuccess(@NonNull SplashCoverUnit coverUnit);

    void onLoadAdFail();

    void reStartCountDown(int countDown);

    void coverAdExposure();

    void goPageForH5(String url);

    void handleAdJump(AdvertJumpType jumpType);
}
