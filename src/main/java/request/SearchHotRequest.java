package request;

import java.util.HashMap;

import api.ApiClient;

import com.talnoria.netprotocol.SearchHotBean;

/**
 * The search page's hot words, hot books and the search box's hint.
 */
public class SearchHotRequest extends ApiClient<SearchHotBean> {

    public SearchHotRequest() {
        setUrl(ApiClient.baseUrl + "/api/freeClient/search/hot");
        HashMap<String, Object> params = new HashMap<>();
        setParams(params);
    }
}
