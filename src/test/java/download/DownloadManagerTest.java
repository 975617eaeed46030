package download;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import downloadstate.DownloadStatus;

/** An APK download asked for by a reward task: fetched to the app's download folder and found again. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private final byte[] apk = new byte[50_000];
    private HttpServer server;

    @Before
    public void serveFile() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/files/chunked.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsTheFileAndKnowsItIsThere() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/game.apk";
        DownloadApkParam param = new DownloadApkParam(url, null);
        param.setMode("none");
        param.setDownloadUrl(url);

        DownloadManager.getInstance().download(RuntimeEnvironment.getApplication(), param);
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(param.getId()) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED);

        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(param.getId()));
        String path = DownloadManager.getInstance().getFilePath(param.getId());
        assertNotNull(path);
        assertEquals("game.apk", new File(path).getName());
        assertArrayEquals(apk, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void downloadsAFileSentWithoutAContentLength() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/chunked.apk";
        DownloadApkParam param = new DownloadApkParam(url, null);
        param.setMode("none");
        param.setDownloadUrl(url);

        DownloadManager.getInstance().download(RuntimeEnvironment.getApplication(), param);
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(param.getId()) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED);

        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, DownloadManager.getInstance().getDownloadStatus(param.getId()));
        assertArrayEquals(apk, Files.readAllBytes(new File(DownloadManager.getInstance().getFilePath(param.getId())).toPath()));
    }
}
