/*
 * Fetches end-of-read info for one book from the read/endInfo endpoint, typed as
 * ChapterEndInfoBean. Only dispatch is overridden, and it calls execute.
 */
package api;

import com.talnoria.netprotocol.ChapterEndInfoBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 书籍结束页信息
 * */
public class ChapterEndInfoRequest extends ApiClient<ChapterEndInfoBean> {
    
    public ChapterEndInfoRequest(String bookId) {
        super();
        setUrl(baseUrl + "/api/freeClient/read/endInfo");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
