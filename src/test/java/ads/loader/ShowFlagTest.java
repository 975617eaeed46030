package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adcore.AdActionListener;
import admodel.AdItem;

/** The launch splash ad: loaded for the splash page, then its show and close reach the page. */
@RunWith(RobolectricTestRunner.class)
public class ShowFlagTest {
    @Test
    public void splashAdLoadsShowsAndCloses() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(splash);
        splash.setContentView(container);
        List<String> events = new ArrayList<>();
        AdItem[] loaded = new AdItem[1];

        ShowFlag flag = ShowFlag.getInstance();
        flag.prepare();
        flag.attach(splash);
        flag.register(splash, new ShowFlag.Listener() {
            @Override
            public void onAdLoaded(AdItem adItem) {
                loaded[0] = adItem;
            }

            @Override
            public void onLoadFailed() {
                events.add("failed");
            }
        });
        flag.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        AdItem item = loaded[0];
        assertEquals("gromore", item.getAdSource());
        item.setActionListener(new AdActionListener() {
            @Override public void onAdShow(AdItem adItem) { events.add("show"); }
            @Override public void onAdClicked(AdItem adItem) { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
        });
        ((CSJSplashAd) item.getAdObject()).showSplashView(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flag.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(flag.getShowDuration()));
        assertFalse(flag.isShowing());
        assertEquals(List.of("show", "close"), events);
    }
}
