package request;

import java.util.HashMap;

import api.ApiClient;

import com.talnoria.netprotocol.SearchResultBean;

/**
 * Searches the books for a keyword; source tells where the search came from (typed, history,
 * hot word).
 */
public class SearchRequest extends ApiClient<SearchResultBean> {

    public SearchRequest(String keyword, String source) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/search/search");
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("source", source);
        setParams(params);
    }
}
