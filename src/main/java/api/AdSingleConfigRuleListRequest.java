/*
 * Fetches the single-config ad rules for one ad site. Unlike AdRuleListRequest it sends whatever
 * the login state, and dispatch and getResponse simply pass to execute and fetchResponse.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AdSingleConfigRuleBean;
import com.google.gson.reflect.TypeToken;

import net.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 广告的细分配置申请
 */
public class AdSingleConfigRuleListRequest extends ApiClient<List<AdSingleConfigRuleBean>> {
    
    public AdSingleConfigRuleListRequest(int adSite) {
        super();
        setUrl(baseUrl + "/api/freeClient/ad/getRuleListByAdSite");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adSite", adSite);
        setParams(paramsMap);

        // Captures the generic List<AdSingleConfigRuleBean> type at runtime through an anonymous
        // TypeToken subclass.
        setResponseType(new TypeToken<List<AdSingleConfigRuleBean>>() {
        }.getType());
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<List<AdSingleConfigRuleBean>> getResponse() {
        return fetchResponse();
    }

}
