package com.jaltavia.loader;

import java.util.Collections;
import java.util.Map;

import app.memory.AppConstants;
import app.memory.DefaultRetryPolicy;
import app.memory.RetryPolicy;
import jj.LoadResult;

/**
 * A network request of the loader: GET (method 0) of the load's URL through the loader's network,
 * parsed by the subclass; the callback hears success (a result) or failure.
 */
public abstract class BaseRequest<Result> {

    public interface Callback<Result> {
        void onSuccess(LoadContext<?, ?, Result> context);

        void onFailure(LoadContext<?, ?, Result> context);
    }

    private final LoadContext<?, ?, Result> loadContext;
    private final Callback<Result> callback;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private AppDataCache loader;

    protected BaseRequest(LoadContext<?, ?, Result> loadContext, Callback<Result> callback) {
        this.loadContext = loadContext;
        this.callback = callback;
    }

    public LoadContext<?, ?, Result> getLoadContext() {
        return loadContext;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public BaseRequest<Result> setLoader(AppDataCache loader) {
        this.loader = loader;
        return this;
    }

    public int getMethod() {
        return 0;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getUrl() {
        return loadContext.getUrl();
    }

    public String getOriginUrl() {
        return loadContext.getUrl();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected abstract LoadResult<Result> parseNetworkResponse(AppConstants response);

    /**
     * Hands the parsed load to its target on the loading thread.
     */
    protected abstract void deliverResult();

    /**
     * Runs the request on the calling thread: fetch, parse, deliver, then tell the callback.
     */
    public void perform() {
        Result result = null;
        try {
            AppConstants response = loader.getNetwork().performRequest(this);
            LoadResult<Result> parsed = parseNetworkResponse(response);
            result = parsed == null ? null : parsed.result;
        } catch (Exception e) {
            common.Logger.e("BaseRequest", "load failed " + getUrl(), e);
        }
        loadContext.setResult(result);
        deliverResult();
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(loadContext);
            } else {
                callback.onFailure(loadContext);
            }
        }
    }

    @Override
    public String toString() {
        return getUrl();
    }
}
