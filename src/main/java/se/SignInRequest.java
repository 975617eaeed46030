package se;

import com.talnoria.netprotocol.SignBean;

import r6.ApiClient;

/**
 * Signs in for today; the answer is the sign-in strip after it.
 */
public class SignInRequest extends ApiClient<SignBean> {
    public static final String API_PATH = "/api/freeClient/sign/signIn";

    public SignInRequest(String apiPath) {
        setUrl(baseUrl + apiPath);
    }
}
