package net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.log.LoggingInterceptor;
import executor.BackgroundExecutor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import user.LoginChecker;
import user.UserManager;

/**
 * Base of the book API requests ({@code baseUrl + /api/freeClient/...}). A request sets its URL and
 * parameters in its constructor; {@link #execute()} posts them (form-encoded) off the main thread
 * and hands the parsed {@link CommonResponse} to the callback on the main thread;
 * {@link #getResponse()} does the same call synchronously. The answer is the JSON envelope
 * {code, msg, data}, data parsed as the request's type argument (or {@link #setResponseType}).
 */
public class ApiClient<T> {
    /** The book API host: the system property app.server when set (this machine's server). */
    public static String baseUrl = System.getProperty("app.server", "https://i.novel-host.example");

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new LoggingInterceptor(true))
            .build();

    private String url;
    private Map<String, Object> params = new HashMap<>();
    private Type responseType;
    private RequestCallback<T> callback;
    private volatile Throwable lastFailure;

    /** What a request hands back; each method's default passes on to the next name. */
    public interface RequestCallback<T> {
        default void onResult(CommonResponse<T> response) {
            onResponse(response);
        }

        default void onResponse(CommonResponse<T> response) {
            onSuccess(response);
        }

        default void onSuccess(CommonResponse<T> response) {
        }

        default void onFailure(Throwable throwable) {
            onError(throwable);
        }

        default void onError(Throwable throwable) {
        }
    }

    public ApiClient() {
        Type type = getClass().getGenericSuperclass();
        responseType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }

    public ApiClient<T> setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestCallback<T> getCallback() {
        return callback;
    }

    /** Sends the request; subclasses decide when (most just call {@link #execute()}). */
    public void dispatch() {
        execute();
    }

    /** Sends the request off the main thread; the callback hears the answer on the main thread. */
    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CommonResponse<T> response = null;
                Throwable failure = null;
                try {
                    lastFailure = null;
                    response = getResponse();
                    if (response == null) {
                        failure = lastFailure;
                    }
                } catch (RuntimeException e) {
                    failure = e;
                }
                deliver(response, failure);
            }
        });
    }

    private void deliver(final CommonResponse<T> response, final Throwable failure) {
        final RequestCallback<T> cb = callback;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    cb.onResult(response);
                } else {
                    cb.onFailure(failure != null ? failure : new IOException("no response from " + url));
                }
            }
        });
    }

    /** The answer, fetched now on this thread; null when the call failed. */
    public CommonResponse<T> getResponse() {
        return fetchResponse();
    }

    /** Posts the parameters to the URL and parses the envelope; null when the call failed. */
    protected CommonResponse<T> fetchResponse() {
        try {
            return parse(post());
        } catch (IOException | RuntimeException e) {
            lastFailure = e;
            return null;
        }
    }

    private String post() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request.Builder request = withUser(new Request.Builder().url(url).post(form.build()));
        try (Response response = HTTP.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /** The request with the logged-in user's sid in its userId header (none for a guest). */
    public static Request.Builder withUser(Request.Builder request) {
        String sid = UserManager.getInstance().getUserInfo() == null ? null
                : UserManager.getInstance().getUserInfo().getSid();
        if (sid == null && ActivityTracker.getAppContext() != null && LoginChecker.isLoggedIn()) {
            sid = LoginChecker.getSid(); // a stored login before its user info is loaded
        }
        if (sid != null) {
            request.header("userId", sid);
        }
        return request;
    }

    @SuppressWarnings("unchecked")
    private CommonResponse<T> parse(String json) {
        Type type = TypeToken.getParameterized(CommonResponse.class, responseType).getType();
        return (CommonResponse<T>) new Gson().fromJson(json, type);
    }
}
