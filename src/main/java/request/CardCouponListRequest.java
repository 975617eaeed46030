package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.CardCouponBean;

import java.util.List;

import java.util.HashMap;

import net.ApiClient;

/**
 * The user's card coupons.
 */
public class CardCouponListRequest extends ApiClient<List<CardCouponBean>> {

    public CardCouponListRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/coupon/list");
        HashMap<String, Object> paramsMap = new HashMap<>();
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<List<CardCouponBean>> getResponse() {
        return fetchResponse();
    }
}
