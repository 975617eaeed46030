package q9;

import java.util.HashMap;

import r6.ApiClient;

import com.talnoria.netprotocol.HistoryTimeLineBean;

/**
 * The user's reading history, newest first.
 */
public class LoadHistoryRequest extends ApiClient<HistoryTimeLineBean> {

    public LoadHistoryRequest() {
        setUrl(ApiClient.baseUrl + "/api/freeClient/read/historyList");
        HashMap<String, Object> params = new HashMap<>();
        setParams(params);
    }
}
