package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talnoria.netprotocol.AdConfigBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.AdItem;

/** The GroMore reward video source: it loads, shows itself, and pays the reward when the video closes. */
@RunWith(RobolectricTestRunner.class)
public class GroMoreRewardedAdTest {
    @Test
    public void loadsShowsAndRewardsOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigBean.CommonAdSource config = new AdConfigBean.CommonAdSource("gromore", "13_gromore");
        List<String> events = new ArrayList<>();
        AdItem[] loaded = new AdItem[1];
        AdConfigBean.CommonAdSource[] rewarded = new AdConfigBean.CommonAdSource[1];
        AdListener listener = new AdListener() {
            @Override public void onStartLoading() { events.add("start"); }
            @Override public void onError(String code, String message) { events.add("error"); }
            @Override public void onLoaded(AdItem adItem) { loaded[0] = adItem; events.add("loaded"); }
            @Override public void onCached() { }
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onShow(String s) { events.add("show"); }
            @Override public void onADClick() { }
            @Override public void onADClose() { events.add("close"); }
            @Override public void onADSkip() { events.add("skip"); }
        };
        GroMoreRewardedAd ad = new GroMoreRewardedAd(activity, config, 13, listener, new AdCallback() {
            @Override public void onReward(AdConfigBean.CommonAdSource adSource) { rewarded[0] = adSource; events.add("reward"); }
            @Override public void onFail() { events.add("fail"); }
        });

        ad.load(true, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("13_gromore", loaded[0].getAdCode());
        assertSame(ad, loaded[0].getLoader());
        assertSame(config, rewarded[0]);
        assertEquals(List.of("start", "loaded", "show", "complete", "reward", "close"), events);
    }
}
