package welfare;

import com.talnoria.baselib.net.netprotocol.CommonResponse;


import java.util.HashMap;

import net.ApiClient;

/**
 * Claims a welfare money task reward of the given amount (in fen).
 */
public class WelfareMoneyRequest extends ApiClient<Object> {

    public WelfareMoneyRequest(int amount) {
        super();
        setUrl(baseUrl + "/api/freeClient/welfare/claimMoney");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("amount", amount);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<Object> getResponse() {
        return fetchResponse();
    }
}
