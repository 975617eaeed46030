package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.RewardGiftInfoBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * The gift page of a book: gifts on offer, coin balance, gifts owned and the book's gift records.
 */
public class GiftInfoRequest extends ApiClient<RewardGiftInfoBean> {

    public GiftInfoRequest(String bookId) {
        super();
        setUrl(baseUrl + "/api/freeClient/gift/info");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        setParams(paramsMap);
    }

    @Override
    public CommonResponse<RewardGiftInfoBean> getResponse() {
        return fetchResponse();
    }
}
