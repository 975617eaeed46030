package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import admodel.AdItem;

/** Express feed ads: a provider loads one for its ad site, and its show and click are reported once. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdLoaderTest {
    @Test
    public void loadsExpressAdAndReportsShowAndClick() throws Exception {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        AdConfigBean.CommonAdSource source = new AdConfigBean.CommonAdSource("gromore", "feed_shelf");
        AdConfigBean.AudioAdBean site = new AdConfigBean.AudioAdBean(7, 0, Collections.singletonList(source));
        NativeExpressAdLoader loader = new NativeExpressAdLoader();
        loader.init(RuntimeEnvironment.getApplication(), 1, "feed_shelf", site, source);

        // the provider blocks its caller until the ad renders, so it runs off the main thread
        List<AdItem> items = new ArrayList<>();
        boolean[] loaded = new boolean[1];
        Thread load = new Thread(() -> loaded[0] = loader.loadAdList(1, 0, items));
        load.start();
        while (load.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            load.join(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
        assertEquals(1, items.size());
        AdItem item = items.get(0);
        assertEquals(7, item.getAdSite());
        assertEquals("feed_shelf", item.getAdCode());
        assertNotNull(item.getAdView());
        assertFalse(item.isShowReported());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(item.getAdView());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isShowReported());

        item.getAdView().performClick();
        assertTrue(item.isClickReported());
    }
}
