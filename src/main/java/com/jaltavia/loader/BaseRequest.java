package com.jaltavia.loader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import app.memory.AppConstants;
import app.memory.DefaultRetryPolicy;
import app.memory.RetryPolicy;
import jj.LoadResult;

/**
 * A network request of the loader: GET (method 0) of the load's URL, or POST (method 1) of its form
 * fields when the load is a post, through the loader's network,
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
        return loadContext.isPost() ? 1 : 0;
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
        Map<String, String> params = loadContext.getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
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
