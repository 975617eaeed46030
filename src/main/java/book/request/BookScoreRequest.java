/*
 * Builds a request to the book score endpoint under ApiClient.baseUrl, with the book id and score
 * as parameters. doRequest hands off to sendRequest, and getResult returns the stored response
 * typed as BookScoreRateBean.
 */
package book.request;

import api.ApiClient;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.BookScoreRateBean;

import java.util.HashMap;

/**
 * 评分
 */
public class BookScoreRequest extends ApiClient<BookScoreRateBean> {

    public BookScoreRequest(String bookId, String score) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/score");

        HashMap<String, Object> params = new HashMap<>();
        params.put("score", score);
        params.put("bookId", bookId);

        setParams(params);
    }

    @Override
    public CommonResponse<BookScoreRateBean> getResult() {
        return getResponse();
    }

    @Override
    public void doRequest() {
        sendRequest();
    }


}
