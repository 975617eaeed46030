package pageapi;

import com.talnoria.shucheng.modularize.bean.PageBean;

import java.util.HashMap;

import r6.ApiClient;

/**
 * A book's own card page (the recommendations under its detail or player), one page number at a
 * time, for the book's read type.
 */
public class PageRequest extends ApiClient<PageBean> {

    public PageRequest(String bookId, String pageNum, int readType) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/page");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("pageNum", pageNum);
        params.put("readType", readType);
        setParams(params);
    }
}
