/*
 * Builds a request to the book end-info endpoint that carries the given bookId as its only
 * parameter. A failed request is simply sent again, and getResponse hands back whatever
 * parseResponse produces.
 */
package book;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.PageNewBean;

import java.util.HashMap;

import api.ApiClient;

public class EndInfoRequest extends ApiClient<PageNewBean> {

    public EndInfoRequest(String bookId) {
        setUrl(network.ApiClient.BASE_URL + "/api/freeClient/book/endInfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        setParams(map);
    }

    @Override
    public void onRequestFailed() {
        sendRequest();
    }

    @Override
    public CommonResponse<PageNewBean> getResponse() {
        return parseResponse();
    }

}
