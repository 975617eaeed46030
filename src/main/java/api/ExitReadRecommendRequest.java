/*
 * Fetches the exit-read recommendation for one book, keyed by its id and typed as
 * BookRecommendBean. dispatch just calls execute.
 */
package api;

import com.talnoria.netprotocol.BookRecommendBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 退出阅读推荐
 */

public class ExitReadRecommendRequest extends ApiClient<BookRecommendBean> {
    
    public ExitReadRecommendRequest(String bookId) {
        super();
        setUrl(baseUrl + "/api/freeClient/read/exitReadRecommend");
        HashMap<String, Object> paramsMap = new HashMap<>();   
        paramsMap.put("bookId", bookId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
