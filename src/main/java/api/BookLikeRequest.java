/*
 * Saves a like count for a book and chapter, returning a ReportTimeResultBean through either
 * dispatch or getResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ReportTimeResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 保存点赞数
 */

public class BookLikeRequest extends ApiClient<ReportTimeResultBean> {
    
    public BookLikeRequest(String bookId, int count, String chapterId) {
        super();
        setUrl(baseUrl + "/api/freeClient/book/like");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        // The count argument is sent under the key "like", so renaming the key changes what the
        // server receives.
        paramsMap.put("like", count);
        paramsMap.put("chapterId", chapterId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<ReportTimeResultBean> getResponse() {
        return fetchResponse();
    }

}
