/*
 * Looks up the free trial activity for one book and returns it as a ReaderTaskBean, the same
 * result type StatusBackRequest uses. dispatch calls execute and getResponse returns
 * fetchResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ReaderTaskBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 免费试读活动
 */
public class FreeTrialActivityRequest extends ApiClient<ReaderTaskBean> {
    
    public FreeTrialActivityRequest(String bookId) {
        super();
        setUrl(baseUrl + "/api/freeClient/book/freeTrialActivity");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<ReaderTaskBean> getResponse() {
        return fetchResponse();
    }

}
