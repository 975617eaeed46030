package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.talnoria.baselib.routerService.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import g8.VideoGetCoinEvent;

/** The reward_video route opens RewardVideoActivity, which plays the reward video and posts its reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoRouteTest {
    private final List<VideoGetCoinEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(VideoGetCoinEvent event) {
        events.add(event);
    }

    @Test
    public void routePlaysVideoAndGrantsReward() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.open(app, "fread://interestingnovel/reward_video?adSite=0&bonusLocal=50"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());

        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(RewardVideoActivity.class, started).setup();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, events.size());
        assertTrue(events.get(0).success);
        assertEquals("50", events.get(0).bonus);
    }
}
