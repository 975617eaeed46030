/*
 * Builds a request to the book level endpoint under ApiClient.baseUrl, with the book id and level
 * as parameters. doRequest hands off to sendRequest, and getResult returns the stored response
 * typed as BookReviewBean.
 */
package book.request;

import api.ApiClient;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.BookReviewBean;

import java.util.HashMap;

public class BookReviewRequest extends ApiClient<BookReviewBean> {

    public BookReviewRequest(String bookId, String level) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/level");

        HashMap<String, Object> params = new HashMap<>();
        params.put("level", level);
        params.put("bookId", bookId);

        setParams(params);
    }

    @Override
    public CommonResponse<BookReviewBean> getResult() {
        return getResponse();
    }

    @Override
    public void doRequest() {
        sendRequest();
    }


}
