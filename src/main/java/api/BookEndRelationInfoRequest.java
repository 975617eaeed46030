/*
 * Fetches the end-relation info for one book, typed as ChapterLastBookEndInfoBean. The book id is
 * the only parameter, and dispatch just calls execute.
 */
package api;

import com.talnoria.netprotocol.ChapterLastBookEndInfoBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 章节结束页信息
 */
public class BookEndRelationInfoRequest extends ApiClient<ChapterLastBookEndInfoBean> {
    
    public BookEndRelationInfoRequest(String bookId) {
        super();
        setUrl(baseUrl + "/api/freeClient/book/endRelationInfo");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
