package request;

import api.ApiClient;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.HashMap;

import user.LoginChecker;

/**
 * Binds the phone with the SMS code sent to it, which logs in the account holding that phone.
 */
public class BindPhoneRequest extends ApiClient<String> {

    public BindPhoneRequest(String phoneNum, String code) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/user/bindPhone");
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        setParams(params);
    }

    /** A bound phone answers the sid of the account it logs in, which is recorded as the login. */
    @Override
    public CommonResponse<String> getResponse() {
        CommonResponse<String> response = fetchResponse();
        if (response != null && response.getCode() == 100 && response.getData() != null) {
            LoginChecker.saveLogin(response.getData());
        }
        return response;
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
