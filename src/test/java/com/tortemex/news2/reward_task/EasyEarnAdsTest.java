package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.simpleearn.SimpleEarnActivity;
import com.tortemex.news2.reward_task.splash.SplashAdInnerActivity;
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader;
import com.tortemex.news2.util.Taps;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import statistics.CacheCleaner;
import store.Wait;

/** The task pages' easy-earn ads: the task tab's interstitial row, and the easy-earn page's full-screen ad from the FF network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EasyEarnAdsTest {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = TaskTab.logIn().main.get();
        Taps.allow();
    }

    @Test
    public void theTaskTabsInterstitialRowShowsTheInterstitial() throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(com.talnoria.interestingnovel.lite.R.id.main_container);
        home.selectTab("bottomNavTask");
        Wait.until(() -> home.findPage("bottomNavTask") != null && row(home.findPage("bottomNavTask"), "看插屏广告") != null);
        View interstitial = row(home.findPage("bottomNavTask"), "看插屏广告");

        long shown = shows();
        interstitial.performClick();
        // the task waits for its ad under a loading dialog, which the ad's show (or its failure) closes
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("福利任务准备中，请稍候", ((TextView) loading.findViewById(R.id.reward_video_ad_loading_tip)).getText().toString());
        assertTrue(loading.isShowing());
        Wait.until(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        // the show is among the stats records that go to the stats server
        assertEquals(shown + 1, shows());
    }

    @Test
    public void theEasyEarnPagesFullScreenAdComesFromTheFfNetwork() throws Exception {
        SimpleEarnActivity.Companion.start(main);
        ActivityController<SimpleEarnActivity> controller = Robolectric.buildActivity(SimpleEarnActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SimpleEarnActivity page = controller.get();
        TextView button = page.findViewById(R.id.tv_ok_btn);
        Wait.until(() -> "看视频".contentEquals(button.getText()));
        button.performClick();
        // back from the video once it is credited, the page shows its next ad
        Wait.until(() -> "看广告".contentEquals(controller.pause().resume().get().<TextView>findViewById(R.id.tv_ok_btn).getText()));

        Taps.allow();
        button.performClick();
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        SplashAdInnerActivity splash = Robolectric.buildActivity(SplashAdInnerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // its picture is fetched, then shown
        for (int i = 0; i < 100 && (splash.findViewById(R.id.img_splash_ad) == null
                || ((ImageView) splash.findViewById(R.id.img_splash_ad)).getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(((ImageView) splash.findViewById(R.id.img_splash_ad)).getDrawable());
        assertEquals("ff", GroMoreSplashAdEasyEarnPreloader.INSTANCE.getSplashAd().getMediationManager().getShowEcpm().getSdkName());
    }

    /** The task tab interstitial's shows among the stats records waiting for the stats server. */
    private static long shows() throws Exception {
        Field records = CacheCleaner.class.getDeclaredField("records");
        records.setAccessible(true);
        return ((List<?>) records.get(null)).stream().filter(r -> r.toString().contains("type=adshow$id=easy_earn_interstitial")).count();
    }

    /** The task tab's daily task row of that title, once laid out. */
    private static View row(Fragment tasks, String title) {
        View layout = tasks.getView() == null ? null : tasks.getView().findViewById(R.id.daily_task_container);
        RecyclerView list = layout == null ? null : layout.findViewById(R.id.recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.newbie_task_item_title);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
