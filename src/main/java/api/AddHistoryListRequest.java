/*
 * Uploads reading history for several books in one call, returning a ReportTimeResultBean through
 * dispatch or getResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ReportTimeResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 阅读历史记录上传落盘接口 [多本]
 */
public class AddHistoryListRequest extends ApiClient<ReportTimeResultBean> {

    public AddHistoryListRequest(String bookList) {
        super();
        setUrl(baseUrl + "/api/freeClient/read/addHistoryList");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The caller must put the whole multi-book payload into this one string, since no encoding
        // is done here.
        paramsMap.put("bookList", bookList);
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
