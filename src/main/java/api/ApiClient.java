package api;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

/**
 * The book API request base under the names some requests use: {@link #doRequest()} /
 * {@link #sendRequest()} send, {@link #getResult()} answers synchronously. Same work as
 * {@link net.ApiClient}.
 */
public class ApiClient<T> extends net.ApiClient<T> {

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

    /** Sends the request (see {@link #execute()}). */
    public void request() {
        execute();
    }

    /** Sets the callback; send with {@link #doRequest()}. */
    public ApiClient<T> enqueue(net.ApiClient.RequestCallback<T> callback) {
        return setCallback(callback);
    }

    /** A request's hook for a failed answer; nothing by default. */
    public void onRequestFailed() {
    }

    public CommonResponse<T> parseResponse() {
        return fetchResponse();
    }

    public void doRequest() {
        sendRequest();
    }

    public void sendRequest() {
        execute();
    }

    public CommonResponse<T> getResult() {
        return getResponse();
    }
}
