package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server replacement's rules, through HTTP as the app calls it. */
public class AppServerTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = new AppServer(AppServer.dataDir());
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Map<?, ?> call(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        return (Map<?, ?>) Json.parse(bytes.toString(StandardCharsets.UTF_8));
    }

    private static Object data(Map<?, ?> response, String key) {
        return ((Map<?, ?>) response.get("data")).get(key);
    }

    private static int code(Map<?, ?> response) {
        return ((Number) response.get("code")).intValue();
    }

    @Test
    public void searchMatchesKeywordAndDiffersByInput() throws Exception {
        call("/api/freeClient/search/search?keyword=LANTERN", null);
        Map<?, ?> lantern = call("/api/freeClient/search/search?keyword=LANTERN", null);
        Map<?, ?> author = call("/api/freeClient/search/search", "keyword=lena+park");
        assertEquals(2, ((Number) data(lantern, "total")).intValue());
        assertEquals("Seven Quiet Rooms", ((Map<?, ?>) ((List<?>) data(author, "list")).get(0)).get("bookName"));
        assertNotEquals(lantern, author);
        assertEquals(400, code(call("/api/freeClient/search/search?keyword=", null)));
        assertEquals("LANTERN", data(call("/api/freeClient/search/hot", null), "searchWord"));
    }

    @Test
    public void historyIsStoredPerUserAndReadBack() throws Exception {
        call("/api/freeClient/read/addHistory", "userId=u1&bookId=1001&chapterNum=1&readType=1&readTime=5");
        call("/api/freeClient/read/addHistory", "userId=u1&bookId=1003&chapterNum=2&readType=1&readTime=9");
        call("/api/freeClient/read/addHistory", "userId=u1&bookId=1001&chapterNum=2&readType=1&readTime=12");
        List<?> list = (List<?>) data(call("/api/freeClient/read/historyList?userId=u1", null), "bookList");
        assertEquals(2, list.size());
        assertEquals("1001", ((Map<?, ?>) list.get(0)).get("bookId"));
        assertEquals("Chapter 3 The Keeper's Ledger", ((Map<?, ?>) list.get(0)).get("chapterName"));
        assertEquals(0, ((List<?>) data(call("/api/freeClient/read/historyList?userId=u2", null), "bookList")).size());
        call("/api/freeClient/read/clearHistory", "userId=u1&bookIds=1001");
        assertEquals(1, ((List<?>) data(call("/api/freeClient/read/historyList?userId=u1", null), "bookList")).size());
        assertEquals(404, code(call("/api/freeClient/read/addHistory", "userId=u1&bookId=9")));
    }

    @Test
    public void signInOncePerDayWithStreakCoins() throws Exception {
        assertEquals(10, ((Number) data(call("/reward/member/signed?userId=u1001", null), "reward")).intValue());
        assertEquals("already signed today", call("/reward/member/signed?userId=u1001", null).get("message"));
        server.store().today = () -> java.time.LocalDate.now().plusDays(1);
        assertEquals(20, ((Number) data(call("/reward/member/signed?userId=u1001", null), "reward")).intValue());
        Map<?, ?> home = call("/reward/task/home?userId=u1001", null);
        assertEquals("150", ((Map<?, ?>) data(home, "reward_info")).get("gold_amount"));
        assertEquals(2, ((Number) ((Map<?, ?>) data(home, "sign")).get("continuous")).intValue());
    }

    @Test
    public void withdrawChecksBalanceAndVerification() throws Exception {
        assertEquals(200001, code(call("/reward/withdraw/request", "{\"userId\":\"u1001\",\"pay_amount\":100}")));
        Map<?, ?> low = call("/reward/withdraw/request", "{\"userId\":\"u1001\",\"pay_amount\":100}");
        assertEquals("balance too low", low.get("message"));
        assertEquals(1, ((List<?>) call("/reward/withdraw/history?userId=u1001", null).get("data")).size());
        assertEquals("bad sign", call("/reward/withdraw/history?userId=u1001&ts=1&sign=0", null).get("message"));
        assertEquals("SMS verification needed", call("/reward/withdraw/request", "{\"userId\":\"u1002\",\"pay_amount\":500}").get("message"));
        Map<?, ?> captcha = call("/reward/user/captcha?userId=u1002", null);
        String secId = (String) data(captcha, "secId");
        call("/reward/user/verify", "{\"userId\":\"u1002\",\"secId\":\"" + secId + "\",\"code\":\"" + data(captcha, "code") + "\"}");
        assertEquals(200001, code(call("/reward/withdraw/request", "{\"userId\":\"u1002\",\"pay_amount\":500,\"secId\":\"" + secId + "\"}")));
        Map<?, ?> info = (Map<?, ?>) data(call("/reward/withdraw/home?userId=u1002", null), "reward_info");
        assertEquals("25.00", info.get("cash_amount"));
    }
}
