package com.tortemex.news2.util;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import download.DownloadApkParam;
import download.DownloadManager;
import downloadstate.DownloadStatus;

/** An app download that asks first: the confirm dialog says what it fetches, and its confirm button starts it. */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    private HttpServer server;

    @After
    public void stop() throws Exception {
        server.stop(0);
    }

    @Test
    public void confirmingTheDownloadDialogStartsTheDownload() throws Exception {
        byte[] apk = new byte[10_000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/confirm-game.apk", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/confirm-game.apk";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadApkParam param = new DownloadApkParam(url, null);
        param.setDownloadUrl(url);
        param.setShowDialog(true);

        DownloadManager.getInstance().download(activity, param);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.download_tip_title),
                ((TextView) dialog.findViewById(R.id.ifeng_dialog_title)).getText().toString());
        assertNull(DownloadManager.getInstance().getFilePath(param.getId()));

        dialog.findViewById(R.id.ifeng_dialog_click_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(param.getId()) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(param.getId()));
    }
}
