package com.tortemex.news2.third_ad.gromore.mediation;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.R;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lf.AdConstants;

/** An FF splash ad whose picture is not on the device yet: preloaded, shown with its countdown, then ended; one of no known type is refused. */
@RunWith(RobolectricTestRunner.class)
public class FfSplashScreenAdTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void splashPictureIsPreloadedShownAndEndsWithItsCountdown() throws Exception {
        Bitmap picture = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash/ff.png", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        FfAdBean bean = JSON.parseObject("{\"pid\":\"45659\",\"adType\":\"fullimage\",\"duration\":\"3\","
                + "\"detailImage\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/splash/ff.png\","
                + "\"adAction\":{\"adId\":\"ff-splash-1\"}}", FfAdBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new CopyOnWriteArrayList<>();

        new FfSplashScreenAd(true, bean).render(activity, container, new FfSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdShowStart() { events.add("show"); }
            @Override public void onAdShowError(int code, String reason) { events.add("error " + code); }
            @Override public void onSkippedAd() { events.add("skip"); }
            @Override public void onAdShowEnd() { events.add("end"); }
            @Override public void onDownloadTipsDialogShow() { }
            @Override public void onDownloadTipsDialogCancel() { }
            @Override public void onDownloadTipsDialogDismiss() { }
            @Override public void onGoOtherPage() { events.add("page"); }
        });
        File adDir = new File(AdConstants.getSplashAdDir(), "ff-splash-1");
        waitFor(() -> AdConstants.getImageFile(adDir) != null && AdConstants.getImageFile(adDir).length() == bytes.length);
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(List.of("show"), events);
        assertNotNull(((ImageView) container.findViewById(R.id.img_splash_ad)).getDrawable());
        assertEquals(View.VISIBLE, container.findViewById(R.id.skip_layout).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> events.contains("end"));
        assertEquals(List.of("show", "skip", "end"), events);
    }

    @Test
    public void splashOfNoKnownTypeReportsItCannotShow() {
        FfAdBean bean = JSON.parseObject("{\"pid\":\"45659\",\"duration\":\"3\",\"adAction\":{\"adId\":\"ff-splash-2\"}}", FfAdBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<String> errors = new CopyOnWriteArrayList<>();

        new FfSplashScreenAd(true, bean).render(activity, container, new FfSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override public void onAdClicked() { }
            @Override public void onAdShowStart() { }
            @Override public void onAdShowError(int code, String reason) { errors.add(code + " " + reason); }
            @Override public void onSkippedAd() { }
            @Override public void onAdShowEnd() { }
            @Override public void onDownloadTipsDialogShow() { }
            @Override public void onDownloadTipsDialogCancel() { }
            @Override public void onDownloadTipsDialogDismiss() { }
            @Override public void onGoOtherPage() { }
        });
        assertEquals(List.of("-4 不支持的广告类型"), errors);
    }
}
