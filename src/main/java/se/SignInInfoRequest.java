package se;

import com.talnoria.netprotocol.SignInfoBean;

import r6.ApiClient;

/**
 * Whether the user signed in today, and whether the reward was doubled.
 */
public class SignInInfoRequest extends ApiClient<SignInfoBean> {

    public SignInInfoRequest() {
        setUrl(baseUrl + "/api/freeClient/sign/info");
    }
}
