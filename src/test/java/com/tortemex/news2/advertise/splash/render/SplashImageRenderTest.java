package com.tortemex.news2.advertise.splash.render;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.advertise.splash.bean.SplashAdAction;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lf.AdConstants;

/** A splash image ad that is not on the device yet is preloaded into its ad folder, then shown. */
@RunWith(RobolectricTestRunner.class)
public class SplashImageRenderTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void missingImageIsPreloadedThenShown() throws Exception {
        Bitmap picture = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash/open.png", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        SplashCoverUnit unit = new SplashCoverUnit();
        unit.setAdType("image");
        unit.setDetailImage("http://127.0.0.1:" + server.getAddress().getPort() + "/splash/open.png");
        SplashAdAction action = new SplashAdAction();
        action.setAdId("splash-ad-7");
        unit.setAdAction(action);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        activity.setContentView(imageView, new ViewGroup.LayoutParams(200, 300));
        String[] result = new String[1];
        new SplashImageRender(imageView, unit, new SplashImageRender.SplashImageLoadListener() {
            @Override
            public void onLoadFail() {
                result[0] = "fail";
            }

            @Override
            public void onLoadSuccess() {
                result[0] = "shown";
            }
        }).load();

        File adDir = new File(AdConstants.getSplashAdDir(), "splash-ad-7");
        waitFor(() -> AdConstants.getImageFile(adDir) != null && AdConstants.getImageFile(adDir).length() == bytes.length);
        assertNotNull(AdConstants.getImageFile(adDir));
        assertEquals(bytes.length, AdConstants.getImageFile(adDir).length());

        // the render polls its ad folder every 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> result[0] != null);
        assertEquals("shown", result[0]);
    }
}
