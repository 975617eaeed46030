package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;


import java.util.HashMap;

import net.ApiClient;

/**
 * Changes the user's nickname.
 */
public class NickNameRequest extends ApiClient<Object> {

    public NickNameRequest(String nickName) {
        super();
        setUrl(baseUrl + "/api/freeClient/user/updateNickName");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("nickName", nickName);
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
