/*
 * Requests doubling of the reading-time red packet for the given read time, which is the only
 * parameter, with a String result. dispatch calls execute.
 */
package api;

import net.ApiClient;

import java.util.HashMap;

/**
 * 看书红包翻倍接口
 */ 

public class DoubleReadTimeRequest extends ApiClient<String> {
    
    public DoubleReadTimeRequest(int readTime) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/doubleReadTime");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("readTime", readTime);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
