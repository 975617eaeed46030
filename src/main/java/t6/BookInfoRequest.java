package t6;

import java.util.HashMap;

import r6.ApiClient;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;

/**
 * A book's detail: name, author, cover, category, latest chapter and size.
 */
public class BookInfoRequest extends ApiClient<BookInfoBean> {

    public BookInfoRequest(String bookId) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/info");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        setParams(params);
    }

    public BookInfoRequest(String bookId, String readType) {
        this(bookId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("readType", readType);
        setParams(params);
    }
}
