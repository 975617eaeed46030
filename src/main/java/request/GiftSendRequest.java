package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.RewardGiftInfoBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * Sends a gift to a book, paid from the coin balance or from the gifts owned; the answer is the
 * gift page after it.
 */
public class GiftSendRequest extends ApiClient<RewardGiftInfoBean> {

    public GiftSendRequest(String bookId, String userId, int giftId, boolean useOwned) {
        super();
        setUrl(baseUrl + "/api/freeClient/gift/send");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("userId", userId);
        paramsMap.put("giftId", giftId);
        paramsMap.put("useOwned", useOwned ? 1 : 0);
        setParams(paramsMap);
    }

    @Override
    public CommonResponse<RewardGiftInfoBean> getResponse() {
        return fetchResponse();
    }
}
