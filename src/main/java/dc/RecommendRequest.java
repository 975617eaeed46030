package dc;

import java.util.HashMap;

import r6.ApiClient;

import com.talnoria.netprotocol.BookRecommendBean;

/**
 * Books recommended beside a book.
 */
public class RecommendRequest extends ApiClient<BookRecommendBean> {

    public RecommendRequest(String bookId) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/recommend");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        setParams(params);
    }
}
