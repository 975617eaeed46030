/*
 * Fetches the like count for a book and chapter, typed as TipLikeCountBean, through dispatch or
 * getResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.TipLikeCountBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 点赞
 */
public class TipLikeCountRequest extends ApiClient<TipLikeCountBean> {
    public TipLikeCountRequest(String bookId, int readType, String chapterId) {
        super();
        setUrl(baseUrl + "/api/freeClient/book/tipLikeCount");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        // readType is an int here, while AddHistoryRequest sends readType as a String.
        paramsMap.put("readType",  readType);
        paramsMap.put("chapterId", chapterId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<TipLikeCountBean> getResponse() {
        return fetchResponse();
    }

}
