package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.simpleearn.SimpleEarnActivity;
import com.tortemex.news2.reward_task.splash.SplashAdInnerActivity;
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.Taps;
import com.tortemex.news2.util.UserAccounts;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import store.Wait;

/** The task pages' easy-earn ads: the task tab's interstitial row, and the easy-earn page's full-screen ad from the FF network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EasyEarnAdsTest {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        AppServer.ensureRunning();
        UserAccounts.signIn("easy-earn-" + System.nanoTime());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the splash page that consent opens is left out: the home is already there
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Taps.allow();
    }

    @Test
    public void theTaskTabsInterstitialRowShowsTheInterstitial() throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(com.talnoria.interestingnovel.lite.R.id.main_container);
        home.selectTab("bottomNavTask");
        Wait.until(() -> home.findPage("bottomNavTask") != null && row(home.findPage("bottomNavTask"), 3) != null);
        View interstitial = row(home.findPage("bottomNavTask"), 3);
        assertEquals("Watch an interstitial ad", ((TextView) interstitial.findViewById(R.id.newbie_task_item_title)).getText().toString());
        String shownBefore = PreferenceUtils.getRewardAdUnitId();

        interstitial.performClick();
        // a shown easy-earn interstitial keeps its request's id
        Wait.until(() -> !PreferenceUtils.getRewardAdUnitId().equals(shownBefore));
        assertNotEquals(shownBefore, PreferenceUtils.getRewardAdUnitId());
    }

    @Test
    public void theEasyEarnPagesFullScreenAdComesFromTheFfNetwork() throws Exception {
        SimpleEarnActivity.Companion.start(main);
        ActivityController<SimpleEarnActivity> controller = Robolectric.buildActivity(SimpleEarnActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SimpleEarnActivity page = controller.get();
        TextView button = page.findViewById(R.id.tv_ok_btn);
        Wait.until(() -> "Watch a video".contentEquals(button.getText()));
        button.performClick();
        // back from the video once it is credited, the page shows its next ad
        Wait.until(() -> "Watch an ad".contentEquals(controller.pause().resume().get().<TextView>findViewById(R.id.tv_ok_btn).getText()));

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

    /** The task tab's daily task row at that position, once laid out. */
    private static View row(Fragment tasks, int position) {
        View layout = tasks.getView() == null ? null : tasks.getView().findViewById(R.id.daily_task_container);
        RecyclerView list = layout == null ? null : layout.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
