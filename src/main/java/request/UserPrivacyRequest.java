package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.HashMap;

import net.ApiClient;

/**
 * The user's privacy switches; type recentlyRead or comments flips that switch first.
 */
public class UserPrivacyRequest extends ApiClient<Object> {

    public UserPrivacyRequest(String type) {
        super();
        setUrl(baseUrl + "/api/freeClient/user/privacy");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        setParams(paramsMap);
    }

    @Override
    public CommonResponse<Object> getResponse() {
        return fetchResponse();
    }
}
