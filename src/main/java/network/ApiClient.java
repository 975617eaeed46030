package network;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

/**
 * The book API request base under the names some requests use: {@link #request()},
 * {@link #sendRequest()}, {@link #onRequestStart()} and {@link #enqueue} send,
 * {@link #parseResponse()} answers synchronously. Same work as {@link net.ApiClient}.
 */
public class ApiClient<T> extends net.ApiClient<T> {
    public static final String BASE_URL = net.ApiClient.baseUrl;

    public interface RequestCallback<T> extends net.ApiClient.RequestCallback<T> {
    }

    @Override
    public ApiClient<T> setCallback(net.ApiClient.RequestCallback<T> callback) {
        super.setCallback(callback);
        return this;
    }

    /** Sets the callback; send with {@link #dispatch()}. */
    public ApiClient<T> request(net.ApiClient.RequestCallback<T> callback) {
        return setCallback(callback);
    }

    public void enqueue(net.ApiClient.RequestCallback<T> callback) {
        setCallback(callback);
        onRequestStart();
    }

    public void request() {
        execute();
    }

    public void sendRequest() {
        execute();
    }

    public void onRequestStart() {
        request();
    }

    public CommonResponse<T> parseResponse() {
        return fetchResponse();
    }
}
