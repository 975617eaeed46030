/*
 * Builds a JsonRequest over a new LoadContext made from the given one, with flag 257 set and
 * callbacks that do nothing, then attaches the application's loader.
 */
package app.memory;

import com.jaltavia.loader.BaseRequest;
import com.jaltavia.loader.LoadContext;

import app.NewsApp;

public class JsonRequestFactory {
    public static <Result> BaseRequest create(LoadContext<?, ?, Result> request) {
        LoadContext<?, ?, Result> newRequest = new LoadContext<>(request);
        newRequest.setFlag(257);
        // Both callbacks are empty, and JsonRequest.deliverResult is what passes the context to
        // its target.
        BaseRequest apiRequest = new JsonRequest<>(newRequest, new BaseRequest.Callback<Result>() {
            @Override
            public void onSuccess(LoadContext<?, ?, Result> context) {
            }

            @Override
            public void onFailure(LoadContext<?, ?, Result> context) {
            }
        });
        return apiRequest.setLoader(NewsApp.getInstance().getLoader());
    }

}
