package request;

import api.ApiClient;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.HashMap;

/**
 * Asks for an SMS code to the phone; the graphic code drawn for that phone must be typed right.
 */
public class VerifyCodeRequest extends ApiClient<String> {

    public VerifyCodeRequest(String phoneNum, String imgCode) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/user/verifyCode");
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("imgCode", imgCode);
        setParams(params);
    }

    @Override
    public CommonResponse<String> getResult() {
        return getResponse();
    }

    @Override
    public void doRequest() {
        sendRequest();
    }
}
