package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.Map;

import net.ApiClient;

/**
 * A request to any URL with the given parameters, answered synchronously by execute (call it off
 * the main thread).
 */
public class RequestBuilder<T> extends ApiClient<T> {

    public RequestBuilder<T> setParams(Map<String, Object> params) {
        super.setParams(params);
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public CommonResponse<T> execute() {
        return fetchResponse();
    }
}
