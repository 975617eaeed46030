package com.tortemex.news2.advertise.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tortemex.news2.bean.download.DownloadAdInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.memory.ByteArrayPool;
import lf.AdConstants;

/** Splash materials of an ad are fetched into the ad's folder, its H5 zip unpacked, and its id kept once all arrived. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTaskTest {
    private final byte[] image = "jpeg bytes of the splash picture".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html>ad</html>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serveBytes("/ad/detail.jpg", image);
        serveBytes("/ad/h5.zip", zipBytes.toByteArray());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serveBytes(String path, byte[] bytes) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static DownloadAdInfo info(String adId, String fileName, String url, boolean unzip) {
        DownloadAdInfo info = new DownloadAdInfo();
        info.setAdId(adId);
        info.setFileName(fileName);
        info.setDownloadUrl(url);
        info.setNeedUnzip(unzip);
        return info;
    }

    @Test
    public void materialsLandInTheAdsFolderAndTheIdIsKept() throws Exception {
        String root = AdConstants.getSplashAdDir();
        SplashAdDBManager db = new SplashAdDBManager();
        db.clearAllData(); // a new install: earlier tests' starts kept their splash ads in the app-wide database
        List<DownloadAdInfo> infos = new ArrayList<>(Arrays.asList(
                info("ad1", "detailImage.jpg", base + "/ad/detail.jpg", false),
                info("ad1", "h5", base + "/ad/h5.zip", true)));

        new AdDownloadTask(infos, root, "ad1", new ByteArrayPool(2048), db).run();

        File adDir = new File(root, "ad1");
        assertArrayEquals(image, Files.readAllBytes(new File(adDir, "detailImage.jpg").toPath()));
        assertEquals("<html>ad</html>", new String(Files.readAllBytes(new File(adDir, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("ad1"), db.getAllSplashAdIds());

        // one material missing on the server: the ad is not counted as downloaded
        new AdDownloadTask(new ArrayList<>(Arrays.asList(
                info("ad2", "detailImage.jpg", base + "/ad/detail.jpg", false),
                info("ad2", "videoUrl.mp4", base + "/ad/missing.mp4", false))),
                root, "ad2", new ByteArrayPool(2048), db).run();
        assertFalse(db.getAllSplashAdIds().contains("ad2"));
        assertTrue(db.deleteSplashAdId("ad1"));
        assertTrue(db.getAllSplashAdIds().isEmpty());
    }
}
