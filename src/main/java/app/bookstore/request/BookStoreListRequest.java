/*
 * Builds a paged request for the book store list: the constructor fixes the endpoint and the three
 * paging parameters, and the start hook sends it.
 */
package app.bookstore.request;

import com.talnoria.shucheng.modularize.bean.PageBean;

import java.util.HashMap;

import network.ApiClient;

public class BookStoreListRequest extends ApiClient<PageBean> {
    public BookStoreListRequest(int page, int pageNum, int pageSize) {
        setUrl(ApiClient.BASE_URL + "/api/freeClient/book/bookStoreList");
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageid", page);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        setParams(map);
    }

    @Override
    public void onRequestStart() {
        request();
    }
}
