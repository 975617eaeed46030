package com.tortemex.news2.util;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.VideoView;


import com.sun.net.httpserver.HttpServer;

import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.splash.SplashAdPreloader;
import com.tortemex.news2.advertise.splash.SplashWebAdActivity;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.reward_task.RewardTaskUtils;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.channel.entity.Extension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import com.tortemex.news2.reward_task.share.ShareRecordActivity;

import app.NewsApp;
import app.net.log.LogPaths;
import database.DatabaseManager;
import download.DownloadManager;
import lf.AdConstants;
import server.AppServer;
import start.StartChainTest;
import store.Wait;
import downloadstate.DownloadStatus;

/** The extension router turning an item's link into the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionRouterTest {

    @Test
    public void phoneLinkOpensTheDialer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension link = new Extension();
        link.setType("phone");
        link.setTel("01012345678");

        assertTrue(ExtensionRouter.openExtension(activity, link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:01012345678", started.getDataString());
    }

    @Test
    public void hotArticleLinkOpensTheWebPageForItsUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardTaskUtils.INSTANCE.openBrowseHotArticle(activity, "https://h5.news.example/hot/1.html", "gift");

        Intent started = shadowOf(activity).getNextStartedActivity();
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, started).setup().get();
        WebView web = (WebView) page.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("https://h5.news.example/hot/1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tabLinkOpensTheHomeScreenOnThatTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension link = new Extension();
        link.setType("bottomNav");
        link.setNavId("bottomNavBook");

        assertTrue(ExtensionRouter.openExtension(activity, link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talnoria.shucheng.ui.main.MainActivity", started.getComponent().getClassName());
        assertEquals("bottomNavBook", started.getStringExtra("extra.com.ifeng.news2.tabId"));
    }

    @Test
    public void deepLinkAsksOnceForItsSchemeThenOpensTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension link = new Extension();
        link.setType("web");
        link.setDplUrl("novelpartner://book/42");

        assertFalse(ExtensionRouter.openExtension(activity, link));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.open_3rd_app_notice), text(ask, R.id.ifeng_dialog_content));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ask.findViewById(R.id.ifeng_dialog_click_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("novelpartner://book/42", shadowOf(activity).getNextStartedActivity().getDataString());

        // The scheme is now allowed: the next link of it opens without asking.
        link.setDplUrl("novelpartner://book/43");
        assertTrue(ExtensionRouter.openExtension(activity, link));
        assertEquals("novelpartner://book/43", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadLinkAsksThenFetchesTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = new byte[20_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Extension link = new Extension();
            link.setType("download");
            link.setPackage_name("com.example.game");
            link.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ad/game.apk");

            assertTrue(ExtensionRouter.openExtension(activity, link));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.download_tip_title), text(confirm, R.id.ifeng_dialog_title));
            confirm.findViewById(R.id.ifeng_dialog_click_ok).performClick();
            String id = app.download.DeepLinkParser.buildDownloadId("com.example.game", link.getUrl());
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
            assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(id));
            assertArrayEquals(apk, Files.readAllBytes(new File(DownloadManager.getInstance().getFilePath(id)).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aPageOpenedWithTheSplashShowsTheAppsSplashAdWithItsCountdownThenJumpsOn() throws Exception {
        SplashWebAdActivity splashPage = imageSplashPage();
        ImageView ad = splashPage.findViewById(R.id.img_splash_ad);
        View skip = splashPage.findViewById(R.id.skip_layout);
        assertTrue(ad.isShown() && ad.getWidth() > 0 && ad.getHeight() > 0);
        assertTrue(skip.isShown());
        assertEquals("3", ((TextView) splashPage.findViewById(R.id.skip_seconds)).getText().toString());
        assertFalse(splashPage.isFinishing());

        // the countdown runs out: the splash page goes on to the page below
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splashPage.isFinishing());
    }

    @Test
    public void aTapOnTheSplashAdOpensItsLandingPageAndReportsTheClick() throws Exception {
        SplashWebAdActivity splashPage = imageSplashPage();
        View button = splashPage.findViewById(R.id.click_to_launch_layout);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals("点击跳转详情页", ((TextView) button.findViewById(R.id.jump_btn)).getText().toString());
        button.performClick();

        Intent started = shadowOf(splashPage).getNextStartedActivity();
        CommWebViewActivity landing = Robolectric.buildActivity(CommWebViewActivity.class, started).setup().get();
        WebView web = (WebView) landing.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/splash/landing/splash-1.html"));
        assertTrue(splashPage.isFinishing());
        // the statistics server has taken the ad's click (the net log keeps the request and its answer)
        Wait.until(() -> clickReported("splash-1"));
        assertTrue(clickReported("splash-1"));
    }

    @Test
    public void aVideoSplashAdShowsItsVideoOnTheSplashPage() throws Exception {
        startWithSplashAd("playvideo");
        // Robolectric decodes no video: the host's first frame of the file
        String video = new File(AdConstants.getSplashAdDir(), "splash-2/videoUrl.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        SplashWebAdActivity splashPage = openSplashPage();
        VideoView player = splashPage.findViewById(R.id.splash_ad_vv);
        assertEquals(video, shadowOf(player).getVideoPath());
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer()); // the host's player has it ready
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(player.isShown() && player.getWidth() > 0 && player.getHeight() > 0);
        assertTrue(splashPage.findViewById(R.id.skip_layout).isShown());
        assertFalse(splashPage.isFinishing());
    }

    @Test
    public void withNoSplashAdFetchedTheSplashPageShowsTheStartsSdkSplashThenJumpsOn() throws Exception {
        Field fetched = SplashAdPreloader.class.getDeclaredField("currentAd");
        fetched.setAccessible(true);
        fetched.set(null, null); // a new process that has fetched no splash ad yet
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShareRecordActivity.class).putExtra("openSplash", true);
        Activity activity = Robolectric.buildActivity(ShareRecordActivity.class, page).setup().get();
        SplashWebAdActivity splashPage = Robolectric.buildActivity(SplashWebAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup sdk = splashPage.findViewById(R.id.splash_fengfei_container);
        assertTrue(sdk.getChildAt(0).isShown() && sdk.getChildAt(0).getHeight() > 0);
        assertFalse(splashPage.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the SDK splash closes
        assertTrue(splashPage.isFinishing());
    }

    /**
     * A new user's start, which fetches the server's splash ads and their files ahead, then, as the server's
     * ads take turns leading, the next start (a new process) until the ad of that type leads.
     */
    private static void startWithSplashAd(String type) throws Exception {
        AppServer.ensureRunning();
        TaskTab.freshProcess();
        Field database = DatabaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null); // a new install's list of fetched splash ads
        for (int start = 1; start <= 2; start++) {
            SplashCoverUnit before = SplashAdPreloader.getCurrentAd();
            if (start == 1) {
                StartChainTest.openHome();
                // the start's splash page runs out its close timer now, not during a later page's countdown
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            } else {
                NewsApp.adInitDone = false;
                NewsApp.init(RuntimeEnvironment.getApplication());
            }
            Wait.until(() -> SplashAdPreloader.getCurrentAd() != before
                    && new File(AdConstants.getSplashAdDir(), "splash-1/detailImage.png").isFile()
                    && new File(AdConstants.getSplashAdDir(), "splash-2/videoUrl.mp4").isFile());
            if (type.equals(SplashAdPreloader.getCurrentAd().getAdType())) {
                return;
            }
        }
    }

    /** A new user's start, then a page opened with the splash: its splash page once the server's picture ad shows. */
    private static SplashWebAdActivity imageSplashPage() throws Exception {
        startWithSplashAd("image");
        SplashWebAdActivity splashPage = openSplashPage();
        ImageView ad = splashPage.findViewById(R.id.img_splash_ad);
        View skip = splashPage.findViewById(R.id.skip_layout);
        for (int i = 0; i < 100 && !(ad.getDrawable() != null && skip.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return splashPage;
    }

    /** The splash page that a page opened with the splash starts, once it has loaded its ad. */
    private static SplashWebAdActivity openSplashPage() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShareRecordActivity.class).putExtra("openSplash", true);
        Activity activity = Robolectric.buildActivity(ShareRecordActivity.class, page).setup().get();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashWebAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(5, splash.getIntExtra("COVER_STORY_TAG", 0));
        SplashWebAdActivity splashPage = Robolectric.buildActivity(SplashWebAdActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splashPage;
    }

    /** A statistics report of the ad's click that the server answered with success, in the net log. */
    private static boolean clickReported(String adId) {
        File[] logs = new File(LogPaths.logDir).listFiles((dir, name) -> name.endsWith("@collect@stat.json"));
        for (File log : logs == null ? new File[0] : logs) {
            try {
                String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                if (text.contains("adclick") && text.contains(adId) && text.contains("成功")) {
                    return true;
                }
            } catch (java.io.IOException ignored) {
            }
        }
        return false;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
