package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.talnoria.bookshelf.view.fragment.ShelfFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.StartChainTest;

/** The launch splash ad: after consent, a launch shows the splash page's ad, which closes into home. */
@RunWith(RobolectricTestRunner.class)
public class ShowFlagTest {
    @Test
    public void launchShowsTheSplashAdThenHome() throws Exception {
        MainActivity main = StartChainTest.agree();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ViewGroup adContainer = splash.findViewById(R.id.fl_ad_container);
        assertEquals(1, adContainer.getChildCount());
        assertTrue(ShowFlag.getInstance().isShowing());

        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(ShowFlag.getInstance().isShowing());
        assertTrue(splash.isFinishing());
        // the home opens on its first tab, the shelf
        assertTrue(((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getCurrentPage() instanceof ShelfFragment);
    }
}
