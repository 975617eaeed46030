/*
 * Reports a user status back to the server. The type parameter is fixed, so every instance sends
 * the same request and returns a ReaderTaskBean.
 */
package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.ReaderTaskBean;

import net.ApiClient;

import java.util.HashMap;

/**  
 * 用户状态回传
 */
public class StatusBackRequest extends ApiClient<ReaderTaskBean> {
    
    /**
     * Takes no arguments because nothing in the request varies.
     */
    public StatusBackRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/user/statusBack");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "bookVipPop"); //type固定传"bookVipPop"
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<ReaderTaskBean> getResponse() {
        return fetchResponse();
    }

}
