package account;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.HashMap;

import network.ApiClient;

/**
 * Cancels the user's account: the server drops its phone, reading records and login.
 */
public class LogoutRequest extends ApiClient<String> {

    public LogoutRequest() {
        setUrl(network.ApiClient.BASE_URL + "/api/freeClient/user/logout");
        setParams(new HashMap<>());
    }

    @Override
    public CommonResponse<String> getResponse() {
        return parseResponse();
    }
}
