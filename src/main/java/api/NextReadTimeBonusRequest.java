/*
 * Fetches the next reading-time bonus requirement with no parameters. It returns a
 * ReportTimeResultBean through dispatch or getResponse, the same result type as BookLikeRequest
 * and AddHistoryListRequest.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ReportTimeResultBean;

import net.ApiClient;

/**
 * 看书红包下一档阅读时长要求
 */ 

public class NextReadTimeBonusRequest extends ApiClient<ReportTimeResultBean> {
    
    public NextReadTimeBonusRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/nextReadTimeBonusRequire");
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<ReportTimeResultBean> getResponse() {
        return fetchResponse();
    }

}
