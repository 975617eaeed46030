package com.tortemex.news2.advertise.splash;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tortemex.news2.fragment.SplashWebAdFragment;

/**
 * The screen of the "splash" extension (SplashLauncher.openSplashExtension, a page opened with
 * openSplash): the splash ad page {@link SplashWebAdFragment}, given the extension's extras as its
 * arguments; it closes once the ad is dismissed or clicked through.
 */
public class SplashWebAdActivity extends FragmentActivity implements SplashAdCallback2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            SplashWebAdFragment fragment = new SplashWebAdFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        finish();
    }

    @Override
    public void onAdClicked() {
        finish();
    }
}
