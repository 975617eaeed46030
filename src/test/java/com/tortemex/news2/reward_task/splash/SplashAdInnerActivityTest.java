package com.tortemex.news2.reward_task.splash;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The easy-earn splash screen shows only a preloaded, ready splash ad; without one it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdInnerActivityTest {

    @Test
    public void closesWhenNoSplashAdIsReady() {
        GroMoreSplashAdEasyEarnPreloader.INSTANCE.setSplashAd(null);
        GroMoreSplashAdEasyEarnPreloader.INSTANCE.setSplashReady(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdInnerActivity.class)
                .putExtra("COVER_STORY_TAG", 6)
                .putExtra("splash_web_ad_data", new SplashCoverUnit());
        SplashAdInnerActivity activity = Robolectric.buildActivity(SplashAdInnerActivity.class, intent)
                .create().get();
        assertTrue(activity.isFinishing());
    }
}
