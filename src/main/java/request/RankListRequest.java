package request;

import java.util.HashMap;

import network.ApiClient;

import com.talnoria.netprotocol.RankCommonBean;

import java.util.List;

/**
 * One page of a rank list: 4 by popularity, 5 by score, 6 finished books.
 */
public class RankListRequest extends ApiClient<List<RankCommonBean>> {

    public RankListRequest(int rankType, int page, int pageSize) {
        setUrl(ApiClient.BASE_URL + "/api/freeClient/book/rankList");
        HashMap<String, Object> params = new HashMap<>();
        params.put("rankType", rankType);
        params.put("page", page);
        params.put("pageSize", pageSize);
        setParams(params);
    }
}
