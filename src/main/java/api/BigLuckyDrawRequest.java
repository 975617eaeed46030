/*
 * Triggers the big lucky draw with no parameters: only the URL is set, and the result comes back
 * typed as ShakeCoinResultBean through dispatch or getResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ShakeCoinResultBean;

import net.ApiClient;

/**
 * 幸运大抽奖
 */
public class BigLuckyDrawRequest extends ApiClient<ShakeCoinResultBean> {
    
    public BigLuckyDrawRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/bigLuckyDraw");
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<ShakeCoinResultBean> getResponse() {
        return fetchResponse();
    }

}
