package helper;

import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;

import java.util.HashMap;
import java.util.Map;

import callback.PlayCallbackManager;
import net.ApiClient;
import t6.BookInfoRequest;
import stats.AdStatsReporter;

/**
 * Shares a book from a page through the share panel and reports the page's share event.
 */
public class ShareHelper {

    public static void share(final BookInfoBean bookInfo, final String page, final String eventName) {
        if (ActivityTracker.getCurrentActivity() == null || bookInfo == null
                || TextUtils.isEmpty(bookInfo.getBookName())) {
            return;
        }
        String title = "《" + bookInfo.getBookName() + "》 (作者：" + bookInfo.getAuthor() + ")";
        String url = "https://h5.novel-site.example/free/books/" + bookInfo.getBookId() + "/";
        PlayCallbackManager.getInstance().share(ActivityTracker.getCurrentActivity(), title,
                bookInfo.getDesc(), bookInfo.getImageUrl(), url, true,
                new PlayCallbackManager.ShareCallback() {
                    @Override
                    public void onShareResult(int channel, int state) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("book_id", bookInfo.getBookId());
                        param.put("book_name", bookInfo.getBookName());
                        AdStatsReporter.reportEventWithMap(ActivityTracker.getAppContext(), eventName, page, null, param);
                    }
                });
    }

    /** Shares the book once its details have come from the server. */
    public static void shareBookById(String bookId, final String page, final String eventName, int readType) {
        new BookInfoRequest(bookId, "" + readType).execute(new ApiClient.RequestCallback<BookInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<BookInfoBean> response) {
                if (response != null && response.getCode() == 100) {
                    share(response.getData(), page, eventName);
                }
            }
        });
    }
}
