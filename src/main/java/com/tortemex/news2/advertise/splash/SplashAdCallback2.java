/*
 * Callbacks a splash ad reports when it is shown, dismissed or clicked.
 */
package com.tortemex.news2.advertise.splash;

public interface SplashAdCallback2 {
        void onAdShown();

        void onAdDismissed();

        void onAdClicked();
    }
