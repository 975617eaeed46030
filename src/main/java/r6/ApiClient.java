package r6;

/**
 * The book API request base under the name some requests use; {@link #start()} sends. Same work as
 * {@link net.ApiClient}.
 */
public class ApiClient<T> extends api.ApiClient<T> {

    public interface RequestCallback<T> extends net.ApiClient.RequestCallback<T> {
    }

    @Override
    public ApiClient<T> setCallback(net.ApiClient.RequestCallback<T> callback) {
        super.setCallback(callback);
        return this;
    }

    /** Sets the callback; send with {@link #start()}. */
    public ApiClient<T> execute(net.ApiClient.RequestCallback<T> callback) {
        return setCallback(callback);
    }

    /** Sends the request (see {@link #execute()}). */
    public void start() {
        execute();
    }
}
