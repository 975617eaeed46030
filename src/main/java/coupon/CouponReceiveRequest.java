/*
 * Claims a coupon by record id, with a flag that goes to the server as useFlg. It returns a
 * CouponBean through dispatch or getResponse.
 */
package coupon;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.CouponBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 领取优惠券
 */
public class CouponReceiveRequest extends ApiClient<CouponBean> {

    public CouponReceiveRequest(int recordIds, int flag) {
        super();
        setUrl(baseUrl + "/api/freeClient/coupon/receive");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // recordIds is one int, sent under the singular key "recordId".
        paramsMap.put("recordId", recordIds);
        paramsMap.put("useFlg", flag);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<CouponBean> getResponse() {
        return fetchResponse();
    }

}
