package statistics;

import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.AppConfig;
import app.NewsApp;
import server.AppServer;

/** A web page's exposures and action stats, through its JsBridge to the stats collectors. */
@RunWith(RobolectricTestRunner.class)
public class StatsBatchTest {

    private AppServer server;
    private final String[] savedUrls = {AppConfig.pageInfoUrl, AppConfig.statUrl};

    @Before
    public void start() throws Exception {
        server = new AppServer(AppServer.dataDir());
        server.start(0);
        String base = "http://127.0.0.1:" + server.port();
        AppConfig.pageInfoUrl = base + "/collect/pageInfo";
        AppConfig.statUrl = base + "/collect/stat";
    }

    @After
    public void stop() {
        AppConfig.pageInfoUrl = savedUrls[0];
        AppConfig.statUrl = savedUrls[1];
        server.stop();
    }

    @Test
    public void exposuresGoInOneBatchWithoutRepeatsAndActionsAreSigned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, "https://h5.news.example/article/1.html");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((Fragment) page.getSupportFragmentManager().getFragments().get(0)).getView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        bridge.expose("{\"id\":\"d1\",\"ch\":\"news\",\"rnum\":\"1\"}");
        bridge.expose("{\"id\":\"d2\",\"ch\":\"news\",\"rnum\":\"2\"}");
        bridge.expose("{\"id\":\"d1\",\"ch\":\"news\",\"rnum\":\"1\"}");
        waitFor(() -> NewsApp.getInstance().getHelper().getShownIds().size() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> server.store().events.containsKey("page"));

        List<String> batches = server.store().events.get("page");
        assertEquals(1, batches.size());
        String batch = batches.get(0);
        assertTrue(batch, batch.contains("\"staid\":\"d1\"") && batch.contains("\"staid\":\"d2\""));
        assertEquals(batch.indexOf("\"d1\""), batch.lastIndexOf("\"d1\""));

        bridge.actionStat("{\"type\":\"btnclick\",\"id\":\"share\"}");
        waitFor(() -> server.store().events.containsKey("stat"));
        // The server keeps only actions whose signature it can check.
        String action = server.store().events.get("stat").get(0);
        assertTrue(action, action.contains("\"type\":\"btnclick\""));
    }

    @Test
    public void copyingTheLinkOnASharePanelReportsTheSharedDocument() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, "https://h5.news.example/article/1.html");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((Fragment) page.getSupportFragmentManager().getFragments().get(0)).getView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        bridge.openShare("https://h5.news.example/article/1.html", "Title", "Summary", "", "doc1");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_link_share).performClick();

        waitFor(() -> server.store().events.containsKey("stat"));
        String action = server.store().events.get("stat").get(0);
        assertTrue(action, action.contains("\"type\":\"cpurl\""));
        assertTrue(action, action.contains("\"id\":\"doc1\"") && action.contains("\"pty\":\"article\""));
    }
}
