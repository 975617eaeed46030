package com.tortemex.news2.third_ad.gromore.mediation;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.R;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tortemex.news2.util.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.download.DeepLinkParser;
import download.DownloadManager;
import downloadstate.DownloadStatus;

/** An FF ad: its download button fetches the app; shown, it reports its exposure; tapped, it opens its deep link once confirmed; an app ad without action survives a tap on its info link. */
@RunWith(RobolectricTestRunner.class)
public class FfFeedExpressAdTest {
    private HttpServer server;

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadButtonFetchesTheApp() throws Exception {
        byte[] apk = new byte[20_000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/ff-game.apk", exchange -> {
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

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FfFeedExpressAd ad = new FfFeedExpressAd(activity, bean);
        ad.render();
        View button = ad.getExpressView().findViewById(R.id.download_icon);
        assertEquals(View.VISIBLE, button.getVisibility());

        Taps.allow();
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ifeng_dialog_click_ok).performClick(); // OK on the ask before downloading
        String downloadId = DeepLinkParser.buildDownloadId("com.example.ffgame", url);
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(downloadId) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(downloadId));
    }

    @Test
    public void shownAdReportsItsExposureAndItsTapOpensTheDeepLinkOnConfirm() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String track = "http://127.0.0.1:" + server.getAddress().getPort() + "/track/";
        FfAdBean bean = JSON.parseObject("{\"adPositionId\":\"45658\",\"adMaterialType\":\"image\",\"adMaterials\":[{"
                + "\"adId\":\"ff-7\",\"text\":\"FF shop\",\"adConditions\":{\"showType\":\"small\"},"
                + "\"adAction\":{\"type\":\"web\",\"url\":\"" + track + "landing\",\"dpl_url\":\"ffshop://item/7\","
                + "\"pvurl\":[\"" + track + "pv\"],\"dpturls\":[\"" + track + "dpt\"]}}]}", FfAdBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FfFeedExpressAd ad = new FfFeedExpressAd(activity, bean);
        ad.render();
        waitFor(() -> hits.contains("/track/pv"));
        assertEquals(List.of("/track/pv"), hits);

        Taps.allow();
        ad.getExpressView().findViewById(R.id.rl_container).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.open_3rd_app_notice),
                ((TextView) confirm.findViewById(R.id.ifeng_dialog_content)).getText().toString());
        confirm.findViewById(R.id.ifeng_dialog_click_ok).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("ffshop://item/7", opened.getDataString());
        waitFor(() -> hits.contains("/track/dpt"));
        assertEquals(List.of("/track/pv", "/track/dpt"), hits);
    }

    @Test
    public void appInfoLinkOfAnAppAdWithoutActionLeavesTheAdShowing() throws Exception {
        FfAdBean bean = JSON.parseObject("{\"adPositionId\":\"45658\",\"adMaterialType\":\"image\",\"adMaterials\":[{"
                + "\"text\":\"FF game\",\"adConditions\":{\"showType\":\"LargeAPPDirect\","
                + "\"appinformation\":\"http://127.0.0.1/ff-game/info\"}}]}", FfAdBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FfFeedExpressAd ad = new FfFeedExpressAd(activity, bean);
        ad.render();

        Taps.allow();
        ad.getExpressView().findViewById(R.id.app_info).performClick();
        TextView title = ad.getExpressView().findViewById(R.id.title_text);
        assertEquals(View.VISIBLE, ad.getExpressView().findViewById(R.id.rl_container).getVisibility());
        assertEquals("FF game", title.getText().toString());
    }
}
