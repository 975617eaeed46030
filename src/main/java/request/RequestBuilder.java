package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.Map;

import net.ApiClient;

/**
 * A request to any URL with the given parameters, answered synchronously by execute (call it off
 * the main thread).
 */
public class RequestBuilder<T> {
    private final ApiClient<T> client = new ApiClient<T>() {
    };

    public RequestBuilder<T> setParams(Map<String, Object> params) {
        client.setParams(params);
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        client.setUrl(url);
        return this;
    }

    public CommonResponse<T> execute() {
        return client.getResponse();
    }
}
