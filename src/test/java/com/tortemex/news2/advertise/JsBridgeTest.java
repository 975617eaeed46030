package com.tortemex.news2.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.share.tencent.TencentEntryActivity;
import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.talnoria.shucheng.ui.common.CommWebViewFragment;
import com.tortemex.news2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import callback.PlayCallbackManager;

/** The web page host's JsBridge, called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private static final String PAGE = "https://h5.news.example/article/1.html";

    private CommWebViewActivity activity;
    private ShadowWebView webView;
    private JsBridge bridge;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, PAGE);
        activity = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        CommWebViewFragment fragment = (CommWebViewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        webView = shadowOf((WebView) fragment.getView());
        bridge = (JsBridge) webView.getJavascriptInterface("JsBridge");
        assertNotNull(bridge);
    }

    private Dialog openSharePanel() {
        bridge.openShare(PAGE, "Title", "Summary", "", "doc1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    /** Waits for the upload's background task to call the page back. */
    private String awaitPageCallback() throws InterruptedException {
        String called = null;
        for (int i = 0; i < 100 && (called == null || !called.startsWith("javascript:athene")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            called = webView.getLastLoadedUrl();
        }
        return called;
    }

    @Test
    public void aPageOfAnotherSiteLoadsWithoutTheBridges() {
        String other = "https://other-site.example/page.html";
        // the app's page goes on to another site: the web view asks its client before it loads
        WebView view = (WebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        webView.getWebViewClient().shouldOverrideUrlLoading(view, other);
        assertNull(webView.getJavascriptInterface("JsBridge"));
        assertNull(webView.getJavascriptInterface("TimingJsBridge"));

        // a link opens the other site's page in the web page screen
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.open(app, "fread://interestingnovel/common_webview?url=" + other));
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView pageView = shadowOf((WebView) page.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals(other, pageView.getLastLoadedUrl());
        assertNull(pageView.getJavascriptInterface("JsBridge"));
    }

    @Test
    public void goToOpensTheScreenOfTheLinksType() {
        bridge.goTo("{\"type\":\"withdrawHome\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tortemex.news2.reward_task.withdraw.WithdrawHomeActivity", started.getComponent().getClassName());
    }

    @Test
    public void shareShowsThePanelAndWeChatAnswersNotInstalled() {
        Dialog panel = openSharePanel();
        View weixin = panel.findViewById(R.id.weixin_share);
        assertEquals(View.VISIBLE, weixin.getVisibility());
        assertEquals("微信", ((TextView) weixin.findViewById(R.id.share_text)).getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.copy_link_share).getVisibility());

        weixin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!panel.isShowing());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqShareHandsOffToTheQqSdkAndReportsItsAnswer() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        int[] result = new int[2];
        PlayCallbackManager.getInstance().shareListener = (type, code) -> {
            result[0] = type;
            result[1] = code;
        };

        openSharePanel().findViewById(R.id.tenqq_share).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TencentEntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, Uri.parse(started.getStringExtra("targetUrl")).buildUpon().clearQuery().build().toString());
        assertEquals("Title", started.getStringExtra("title"));
        assertEquals("Summary", started.getStringExtra("summary"));
        Robolectric.buildActivity(TencentEntryActivity.class, started).setup();
        // The QQ SDK stand-in answers that QQ can't be reached: QQ share (3), error (1003).
        assertEquals(3, result[0]);
        assertEquals(1003, result[1]);
    }

    @Test
    public void copyLinkPutsTheTrackedLinkOnTheClipboard() {
        Dialog panel = openSharePanel();
        panel.findViewById(R.id.copy_link_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith(PAGE + "?"));
        assertTrue(copied, Uri.parse(copied).getQueryParameter("shareTime") != null);
    }

    @Test
    public void aShareWithAWordCodeOffersToCopyTheCode() {
        bridge.openShare(PAGE, "Title", "Summary", "", "doc1", "#abc123#");
        shadowOf(Looper.getMainLooper()).idle();
        View copyCode = ShadowDialog.getLatestDialog().findViewById(R.id.copy_word_code_share);
        assertEquals(View.VISIBLE, copyCode.getVisibility());
        assertEquals("复制口令", ((TextView) copyCode.findViewById(R.id.share_text)).getText().toString());

        copyCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#abc123#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void postJpgUploadsTheFileAndCallsThePageBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        Files.write(file.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        String uploadUrl = System.getProperty("app.server") + "/upload/jpg";

        bridge.postJPG("cb7", uploadUrl, file.getPath(), "file", "{\"user\":\"u1\"}", "false");
        String called = awaitPageCallback();
        assertTrue(called, called.startsWith("javascript:athene.complete('cb7','1','{"));
        String fileUrl = called.replaceAll(".*\"url\":\"([^\"]+)\".*", "$1");
        try (InputStream in = new URL(fileUrl).openStream()) {
            String stored = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(stored, stored.contains("jpeg bytes") && stored.contains("u1"));
        }
    }

    @Test
    public void aFailedUploadCallsThePageBackWithNoResult() throws Exception {
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        bridge.postJPG("cb8", "http://127.0.0.1:1/upload/jpg", file.getPath(), "file", "{}", "false");
        String called = awaitPageCallback();
        assertEquals("javascript:athene.complete('cb8','1','')", called);
    }

    @Test
    public void anUploadTheServerRefusesCallsThePageBackWithNoResult() throws Exception {
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        Files.write(file.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        bridge.postJPG("cb9", System.getProperty("app.server") + "/no-upload/jpg", file.getPath(), "file", "{}", "false");
        String called = awaitPageCallback();
        assertEquals("javascript:athene.complete('cb9','1','')", called);
    }

    @Test
    public void aStoredNoteComesBackToThePageWithItsLineBreakAndBackslash() {
        bridge.keyValueStore("note", "第一行\n目录 D:\\books");
        bridge.keyValueFetch("note", "showNote");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showNote('第一行\\n目录 D:\\\\books')", webView.getLastLoadedUrl());
    }

    @Test
    public void goToNewsOpensAWebLinkInTheWebPageHost() {
        String target = "https://h5.news.example/next.html";
        bridge.goToNews("https://h5.news.example/go?type=web&=" + Uri.encode(target));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(target, started.getStringExtra("URL"));
    }

    @Test
    public void aShareCardWithANumericTimestampShowsTheSharePanel() {
        bridge.newShare("{\"cardType\":\"finance\",\"shareurl\":\"" + PAGE + "\",\"title\":\"Title\","
                + "\"desc\":\"Summary\",\"documentId\":\"doc1\",\"timestamp\":1700000000000}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.weixin_share).getVisibility());
    }
}
