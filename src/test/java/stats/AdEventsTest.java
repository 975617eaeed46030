package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;
import com.talnoria.subject.view.listen.ListenPlayActivity;
import com.tortemex.news2.reward_task.TaskTab;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppConfig;
import app.ad.AdSourceFactory;
import app.ad.RewardVideoActivity;
import server.AppServer;
import store.Wait;
import user.UserManager;

/**
 * Ad events reach the statistics server (its collect endpoint): a feed ad's load result with the network
 * that filled it, and an ad's show and click with its network and site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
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
        UserManager.getInstance().setUserInfo(null);
    }

    /** The events of that name the server has kept. */
    private List<String> sent(String event) {
        List<String> found = new ArrayList<>();
        for (String action : new ArrayList<>(server.store().events.getOrDefault("stat", new ArrayList<>()))) {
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

    /** The load result of a feed ad that the network filled, once sent. */
    private String filledBy(String source) {
        for (String result : sent("ad_result")) {
            if (result.contains("\"source\":\"" + source + "\"") && result.contains("\"status\":0")) {
                return result;
            }
        }
        return null;
    }

    /** A new user opens the app, agrees to its privacy terms and logs in from the 赚钱 tab. */
    private static MainActivity signInAndLaunch() throws Exception {
        return TaskTab.logIn().main.get();
    }

    @Test
    public void theStoresPollAdCardShowsAFeedAdThatGdtFilled() throws Exception {
        MainActivity main = signInAndLaunch();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home.selectTab("book_store"));
        Wait.until(() -> main.findViewById(R.id.recycler) != null);
        RecyclerView store = main.findViewById(R.id.recycler);
        Wait.until(() -> store.findViewById(R.id.title1) != null && filledBy("gdt") != null);
        assertEquals("AD", ((TextView) store.findViewById(R.id.title1)).getText().toString());
        assertTrue(filledBy("gdt"), filledBy("gdt").contains("\"adSite\":27"));

        View card = (View) store.findViewById(R.id.title1).getParent();
        assertTrue(card.getHeight() > 0);
        card.performClick();
        Wait.until(() -> !sent("ad_click").isEmpty());
        assertTrue(sent("ad_click").toString(), sent("ad_click").toString().contains("\"adSite\":27"));
    }

    @Test
    public void theListeningPageShowsAFeedAdThatBaiduFilled() throws Exception {
        signInAndLaunch();
        // opened from the listening history's float: the page opens without reading aloud
        Router.open(RuntimeEnvironment.getApplication(), "fread://interestingnovel/listen_play",
                new Pair<>("bookId", "1001"), new Pair<>("chapterIndex", "0"), new Pair<>("from", "listen_history_float"));
        ListenPlayActivity page = Robolectric.buildActivity(ListenPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup ad = page.findViewById(R.id.play_ad_container);
        Wait.until(() -> ad.getChildCount() > 0 && filledBy("baidu") != null);
        assertTrue(ad.getChildAt(0).isShown());
        assertTrue(filledBy("baidu"), filledBy("baidu").contains("\"adSite\":26"));

        TextView shown = (TextView) ad.getChildAt(0);
        assertEquals("AD", shown.getText().toString());
        assertTrue(shown.getHeight() > 0);
        shown.performClick();
        Wait.until(() -> !sent("ad_click").isEmpty());
        assertTrue(sent("ad_click").toString(), sent("ad_click").toString().contains("\"adSite\":26"));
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
        // the red packet's site, of which the server keeps nothing (a sign-in video would sign in the guest other tests share)
        Router.open(RuntimeEnvironment.getApplication(), "fread://interestingnovel/reward_video?adSite=44");
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Wait.until(() -> !sent("ad_show").isEmpty());
        assertTrue(sent("ad_show").get(0), sent("ad_show").get(0).contains("\"adSite\":44"));
    }

    @Test
    public void aBaiduInterstitialsLoadAndShowAreSent() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigBean.CommonAdSource baidu = new AdConfigBean.CommonAdSource("wangmeng", "interstitial_baidu");
        baidu.setAdType(2);
        AdSourceFactory.createSource(page, baidu, 17, null, null).load(false, false);
        Wait.until(() -> filledBy("wangmeng") != null && !sent("ad_show").isEmpty());
        assertTrue(filledBy("wangmeng") != null);
        assertTrue(sent("ad_show").toString(), sent("ad_show").toString().contains("\"adCode\":\"interstitial_baidu\""));
    }

    @Test
    public void theReadersBottomBannerShowsAFeedAdWhoseShowAndClickAreSent() throws Exception {
        AppServer.ensureRunning();
        Intent book = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class).putExtra("bookId", "1001");
        TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class, book).setup().get();
        Wait.until(() -> bannerAd(reader) != null);
        View ad = bannerAd(reader);
        assertTrue(ad.isShown());
        assertTrue(ad.getHeight() > 0);
        assertEquals("AD", ((TextView) ad).getText().toString());

        ad.performClick();
        Wait.until(() -> !sent("ad_show").isEmpty() && !sent("ad_click").isEmpty());
        assertTrue(sent("ad_click").get(0), sent("ad_click").get(0).contains("\"adCode\":\"feed_page\""));
    }
}
