package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppConfig;
import app.ad.RewardVideoActivity;
import server.AppServer;
import store.Wait;

/** An ad's show and click reach the statistics server (its collect endpoint) with the ad's network and site. */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private AppServer server;
    private final String savedUrl = AppConfig.statUrl;

    @Before
    public void start() throws Exception {
        server = new AppServer(AppServer.dataDir());
        server.start(0);
        AppConfig.statUrl = "http://127.0.0.1:" + server.port() + "/collect/stat";
    }

    @After
    public void stop() {
        AppConfig.statUrl = savedUrl;
        server.stop();
    }

    /** The events of that name the server has kept. */
    private List<String> sent(String event) {
        List<String> found = new ArrayList<>();
        for (String action : server.store().events.getOrDefault("stat", new ArrayList<>())) {
            if (action.contains("\"event\":\"" + event + "\"")) {
                found.add(action);
            }
        }
        return found;
    }

    /** The ad view on the reader's bottom banner's page, once there. */
    private static View bannerAd(TextViewerActivity reader) {
        ViewGroup banner = reader.findViewById(R.id.bottom_looper);
        ViewGroup page = banner == null || banner.getChildCount() == 0 ? null : (ViewGroup) banner.getChildAt(0);
        ViewGroup media = page == null ? null : page.findViewById(R.id.ad_real_container);
        return media == null || media.getChildCount() == 0 ? null : media.getChildAt(0);
    }

    @Test
    public void theSplashAdsShowAndClickAreSentAndItsLogoNamesItsNetwork() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ((ViewGroup) splash.findViewById(R.id.fl_ad_container)).getChildAt(0).performClick();
        for (int i = 0; i < 5; i++) {
            splash.findViewById(R.id.tv_logo_text).performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("adsource:pangle"));
        Wait.until(() -> !sent("ad_show").isEmpty() && !sent("ad_click").isEmpty());
        assertTrue(sent("ad_show").get(0), sent("ad_show").get(0).contains("\"adSource\":\"gromore\""));
        assertEquals(1, sent("ad_click").size());
    }

    @Test
    public void aRewardVideosShowIsSentWithItsSite() throws Exception {
        Router.open(RuntimeEnvironment.getApplication(), "fread://interestingnovel/reward_video?adSite=13&bonusLocal=20");
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Wait.until(() -> !sent("ad_show").isEmpty());
        assertTrue(sent("ad_show").get(0), sent("ad_show").get(0).contains("\"adSite\":13"));
    }

    @Test
    public void theReadersBottomBannerShowsAFeedAdWhoseShowAndClickAreSent() throws Exception {
        AppServer.ensureRunning();
        Intent book = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class).putExtra("bookId", "1001");
        TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class, book).setup().get();
        Wait.until(() -> bannerAd(reader) != null);
        View ad = bannerAd(reader);
        assertTrue(ad.isShown());
        assertEquals("AD", ((TextView) ad).getText().toString());

        ad.performClick();
        Wait.until(() -> !sent("ad_show").isEmpty() && !sent("ad_click").isEmpty());
        assertTrue(sent("ad_click").get(0), sent("ad_click").get(0).contains("\"adCode\":\"feed_page\""));
    }
}
