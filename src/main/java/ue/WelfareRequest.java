package ue;

import com.talnoria.netprotocol.WelfareCenterBean;

import r6.ApiClient;

/**
 * The welfare center: sign-in strip, counters, red packet float and cards.
 */
public class WelfareRequest extends ApiClient<WelfareCenterBean> {
    public static final String API_PATH = "/api/freeClient/welfare/center";

    public WelfareRequest(String apiPath) {
        setUrl(baseUrl + apiPath);
    }
}
