package com.tortemex.news2.third_ad.gromore.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.tortemex.news2.util.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.AppConfig;

/** The FF test page asks the FF network for its ad position each time it comes to the front, and closes on its back icon. */
@RunWith(RobolectricTestRunner.class)
public class FFTestFlowActivityTest {
    private HttpServer server;
    private String savedUrl;

    @After
    public void stop() {
        AppConfig.FY_IIS_AD_URL = savedUrl;
        server.stop(0);
    }

    @Test
    public void asksForItsAdPositionOnEveryResume() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fy/iis", exchange -> {
            queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        savedUrl = AppConfig.FY_IIS_AD_URL;
        AppConfig.FY_IIS_AD_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/fy/iis";

        ActivityController<FFTestFlowActivity> controller = Robolectric.buildActivity(FFTestFlowActivity.class).setup();
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains("adids=45658"));

        controller.pause().resume();
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains("adids=45658"));

        FFTestFlowActivity page = controller.get();
        Taps.allow();
        page.top_back_iv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(0, queries.size());
    }
}
