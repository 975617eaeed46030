package t6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** The app's book info request, sent to the server replacement that app.server names. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoRequestTest {

    @Test
    public void answersTheBookAsked() throws Exception {
        AppServer.ensureRunning();
        CommonResponse<BookInfoBean> lantern = new BookInfoRequest("1001").getResponse();
        CommonResponse<BookInfoBean> rooms = new BookInfoRequest("1003").getResponse();
        assertEquals(100, lantern.getCode());
        assertEquals("The Lantern Keeper", lantern.getData().getBookName());
        assertEquals("Seven Quiet Rooms", rooms.getData().getBookName());
        // The detail page reads the category and the newest chapter as objects.
        assertEquals("玄幻", lantern.getData().getCategory().getName());
        assertEquals("Chapter 3 The Keeper's Ledger", lantern.getData().getLastestChapter().getTitle());
        assertTrue(lantern.getData().getLastestChapter().getUpdateDate() > 0);
        assertEquals(404, new BookInfoRequest("9").getResponse().getCode());
    }
}
