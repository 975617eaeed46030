package com.tortemex.news2.third_ad.gromore.mediation;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.R;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;
import com.tortemex.news2.util.PreferenceUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.tortemex.news2.util.ClickUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.DeepLinkParser;
import download.DownloadManager;
import downloadstate.DownloadStatus;

/** The download button of an FF app ad fetches the app through the download manager when tapped. */
@RunWith(RobolectricTestRunner.class)
public class FfFeedExpressAdTest {
    private HttpServer server;

    @After
    public void stop() throws Exception {
        server.stop(0);
        // The install step's FileProvider keeps this test's files folder in a static cache: drop it
        // so a later test's folder is looked up afresh.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void downloadButtonFetchesTheApp() throws Exception {
        byte[] apk = new byte[20_000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/ff-game.apk", exchange -> {
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/ff-game.apk";
        FfAdBean bean = JSON.parseObject("{\"adPositionId\":\"45658\",\"adMaterialType\":\"image\",\"adMaterials\":[{"
                + "\"text\":\"FF game\",\"adConditions\":{\"showType\":\"LargeAPPDirect\",\"appdownload\":\"" + url + "\"},"
                + "\"adAction\":{\"type\":\"browser\",\"package_name\":\"com.example.ffgame\"}}]}", FfAdBean.class);

        // The server's config has turned the confirm-before-download dialog off.
        PreferenceUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isApkDownloadDialogOpen", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FfFeedExpressAd ad = new FfFeedExpressAd(activity, bean);
        ad.render();
        View button = ad.getExpressView().findViewById(R.id.download_icon);
        assertEquals(View.VISIBLE, button.getVisibility());

        java.lang.reflect.Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        button.performClick();
        String downloadId = DeepLinkParser.buildDownloadId("com.example.ffgame", url);
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(downloadId) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(downloadId));
    }
}
