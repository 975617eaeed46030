/*
 * Requests the ad rule list for one ad site, but only for a logged-in user. Otherwise both
 * dispatch and getResponse skip the network and hand back a locally built response that carries
 * code 119 and no data.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AdRuleBean;
import com.google.gson.reflect.TypeToken;

import network.ApiClient;
import user.LoginChecker;

import java.util.HashMap;
import java.util.List;

/**
 * 广告的细分配置申请
 */
public class AdRuleListRequest extends ApiClient<List<AdRuleBean>> {
    
    public AdRuleListRequest(int adSite) {
        super();
        setUrl(baseUrl + "/api/freeClient/ad/getRuleList");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adSite", adSite);
        setParams(paramsMap);

        // The anonymous TypeToken subclass keeps the full List<AdRuleBean> generic type available
        // at runtime, which a plain class literal would lose to erasure.
        setResponseType(new TypeToken<List<AdRuleBean>>() {
        }.getType());
    }

    @Override
    public void dispatch() {
        // 未登录状态则不请求网络，回调错误码
        if (LoginChecker.isLoggedIn()) {
            execute();
        }else {
            CommonResponse<List<AdRuleBean>> res = new CommonResponse<>();
            res.setCode( 119);
            getCallback().onResult(res);
        }
    }

    @Override
    public CommonResponse<List<AdRuleBean>> getResponse() {
        if (LoginChecker.isLoggedIn()) {
            return fetchResponse();
        }else {
            CommonResponse<List<AdRuleBean>> res = new CommonResponse<>();
            res.setCode(119);
            return res;
        }
    }

}
