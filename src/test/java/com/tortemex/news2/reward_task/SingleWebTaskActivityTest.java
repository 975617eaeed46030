package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.R;
import com.tortemex.news2.util.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The single web task page that the task home opens: its H5 page, its Task bridge, the retain dialog, app downloads. */
@RunWith(RobolectricTestRunner.class)
public class SingleWebTaskActivityTest {
    private static final String TASK_URL = "https://task.news.example/h5/task?id=7";
    private SingleWebTaskActivity page;
    private ShadowWebView web;

    @Before
    public void openFromTheTaskHome() throws Exception {
        Taps.allow();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RewardTaskUtils.INSTANCE.openBrowserSingleWeb(home, TASK_URL, "task");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleWebTaskActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(SingleWebTaskActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        web = shadowOf((WebView) page.findViewById(R.id.pageWebView));
    }

    @Test
    public void loadsTheTaskAndLeavingAsksToStayWithThePagesText() {
        assertEquals(TASK_URL, web.getLastLoadedUrl());
        WebTaskInterface task = (WebTaskInterface) web.getJavascriptInterface("Task");
        task.setRetainUserTxt("Two more minutes for 50 coins");
        shadowOf(Looper.getMainLooper()).idle();

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain.isShowing());
        assertEquals("Two more minutes for 50 coins",
                ((TextView) retain.findViewById(R.id.get_gold_success_dialog_desc)).getText().toString());

        retain.findViewById(R.id.still_exit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadAppTellsThePageWhereTheApkIs() throws Exception {
        byte[] apk = new byte[20_000];
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/task-game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/task-game.apk";
            WebTaskInterface task = (WebTaskInterface) web.getJavascriptInterface("Task");
            task.downloadApp(url, "com.example.taskgame");
            long deadline = System.currentTimeMillis() + 10_000;
            while (!String.valueOf(web.getLastEvaluatedJavascript()).contains("task-game.apk")
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String script = web.getLastEvaluatedJavascript();
            assertTrue(script, script.startsWith("window.playableBridge.dispatch(\"downloadApp\", \"success\""));
            assertTrue(script, script.contains("task-game.apk"));
        } finally {
            files.stop(0);
        }
    }
}
