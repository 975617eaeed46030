/*
 * Requests doubling of an author red packet, with a String result type.
 */
package api;

import net.ApiClient;

import java.util.HashMap;

/**
 * 作者红包翻倍接口
 */ 
public class DoubleAuthorHongBaoRequest extends ApiClient<String> {
    
    public DoubleAuthorHongBaoRequest(String bookId, String adSite, String viewAdCode) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/doubleAuthorHongBao");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The book id is sent under "sourceId" and the ad code under "videoOnceCode"; both are
        // passed on unchanged.
        paramsMap.put("sourceId", bookId);
        paramsMap.put("adSite", adSite);
        paramsMap.put("videoOnceCode",viewAdCode);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
