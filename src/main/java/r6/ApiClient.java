package r6;

/**
 * The book API request base under the name some screens import for its callback. Same work as
 * {@link net.ApiClient}; {@link #start()} sends.
 */
public class ApiClient<T> extends net.ApiClient<T> {

    public interface RequestCallback<T> extends net.ApiClient.RequestCallback<T> {
    }

    @Override
    public ApiClient<T> setCallback(net.ApiClient.RequestCallback<T> callback) {
        super.setCallback(callback);
        return this;
    }

    public void start() {
        execute();
    }
}
