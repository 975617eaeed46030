package request;

import java.util.HashMap;
import java.util.List;

import api.ApiClient;

import com.talnoria.netprotocol.RewardRankBean;

/**
 * The books ranked by the gifts they received, asked from a book's gift rank page.
 */
public class GiftRankRequest extends ApiClient<List<RewardRankBean>> {

    public GiftRankRequest(String bookId) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/book/giftRank");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        setParams(params);
    }
}
