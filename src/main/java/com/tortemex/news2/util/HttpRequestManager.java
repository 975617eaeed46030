/*
 * Wraps one shared OkHttp client for fire-and-forget and callback requests: GET, HEAD, form posts,
 * raw string posts and posts with custom headers. The constructor builds the client once, with 10
 * s timeouts, the TLS settings from SslUtils, an interceptor that sets the User-Agent from
 * DeviceInfo, a logging interceptor, and an event listener when network debugging is on. Every
 * request method first checks that the URL is http or https and returns quietly otherwise.
 * Asynchronous calls made with no callback get emptyCallback.
 */
package com.tortemex.news2.util;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import app.net.log.LoggingInterceptor;
import common.DeviceInfo;
import common.SslUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.NetworkDebugConfig;
import network.NetworkEventListeners;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestManager {
    private OkHttpClient client;
    private volatile static HttpRequestManager instance = null;

    /**
     * postFormString uses this type for its raw string body.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType jsonMediaType = MediaType.parse("application/json");

    /**
     * Shared callback for callers that pass none: failures are ignored, and the response is closed
     * so its connection can be reused.
     */
    public static Callback emptyCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // Ignored
        }

        @Override
        public void onResponse(Call call, Response response) {
            // The body is discarded
            response.close();
        }
    };

    /**
     * The constructor is public, so callers can build further managers with their own clients
     * besides the shared one from getInstance.
     */
    public HttpRequestManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 10 * 1000 ms: connect, read and write each time out after 10 s.
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        SslUtils.SslConfig sslConfig = SslUtils.getSslConfig();
        builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        builder.hostnameVerifier(sslConfig.hostnameVerifier);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The header is removed first so the request carries exactly one User-Agent, the
                // DeviceInfo one, even when the caller set its own.
                Request newRequest = request.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", DeviceInfo.getUserAgent())
                        .build();
                return chain.proceed(newRequest);
            }
        });
        // each call is kept in the net log (LogPaths) that the debug pages list
        builder.addInterceptor(new LoggingInterceptor(true));
        // The event listener factory is set only when logging or tracing is enabled in
        // NetworkDebugConfig while this client is built; enabling it later does not change this
        // client.
        applyDebugEventListener(builder);
        client = builder.build();
    }

    public static HttpRequestManager getInstance() {
        // Double-checked locking on a volatile field: the second check inside the lock stops two
        // threads that both saw null from each building a client.
        if (null == instance) {
            synchronized (HttpRequestManager.class) {
                if (null == instance) {
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    };

    private void applyDebugEventListener(OkHttpClient.Builder builder) {
        final NetworkDebugConfig config = NetworkDebugConfig.INSTANCE;
        if (config.isLogEnabled() || config.isTraceEnabled()) {
            builder.eventListenerFactory(NetworkEventListeners.factory);
        }
    }

    public Request buildFormRequest(@NonNull String url, Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are skipped; a null or empty map gives an empty
                // form body.
                if (null == entry || null == entry.getKey() || null == entry.getValue()) {
                    continue;
                }
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = formBuilder.build();
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    public void get(@NonNull String url) {
        getWithCallback(url, null);
    }

    public void getWithCallback(@NonNull String url, Callback callback) {
        // A non-http(s) URL returns without a call, and the callback is not invoked.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        try {
            Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            if (callback == null) {
                callback = emptyCallback;
            }
            call.enqueue(callback);
        } catch (Exception e) {
            // Building the request can throw before callback was replaced, so it may still be null
            // here; when present, it gets onFailure with a null call and a null exception.
            if (callback != null) {
                callback.onFailure(null, null);
            }
            e.printStackTrace();
        }
    }

    /**
     * Synchronous, so it blocks the calling thread and must not run on the main thread. Returns
     * null for a non-network URL or on any failure; the caller owns the response and should close
     * it.
     */
    public Response head(@NonNull String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return null;
        }
        Response response = null;
        try {
            Request request = new Request.Builder().head().url(url).build();
            response = client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void postFormString(@NonNull String url, String postData) {
        postString(url, postData, formMediaType, null);
    }

    public void postString(@NonNull String url, String postData, MediaType mediaType, Callback callback) {
        // A null body is skipped without telling the callback.
        if (!URLUtil.isNetworkUrl(url) || postData == null) {
            return;
        }
        try {
            RequestBody requestBody = RequestBody.create(mediaType, postData);
            Request request = new Request.Builder().url(url).post(requestBody).build();
            Call call = client.newCall(request);
            if (callback == null) {
                callback = emptyCallback;
            }
            call.enqueue(callback);
        } catch (Exception e) {
            // Errors while building the call, such as a malformed URL, are printed and swallowed;
            // the callback is not told.
            e.printStackTrace();
        }
    }

    public void postForm(@NonNull String url, Map<String, String> params, Callback callback) {
        if (!URLUtil.isNetworkUrl(url) || params == null) {
            return;
        }
        try {
            Request request = buildFormRequest(url, params);
            Call call = client.newCall(request);
            if (callback == null) {
                callback = emptyCallback;
            }
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postBody(@NonNull String url, RequestBody body, Callback callback) {
        if (!URLUtil.isNetworkUrl(url) || body == null) {
            return;
        }
        try {

            Request request = new Request.Builder().url(url).post(body).build();
            Call call = client.newCall(request);
            if (callback == null) {
                callback = emptyCallback;
            }
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postBodyWithHeaders(@NonNull String url, RequestBody body, HashMap<String, String> headers, Callback callback) {
        if (!URLUtil.isNetworkUrl(url) || body == null) {
            return;
        }
        try {
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Any User-Agent given here is replaced by the client's interceptor.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            Request request = builder.url(url).post(body).build();
            Call call = client.newCall(request);
            if (callback == null) {
                callback = emptyCallback;
            }
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the shared client, with its interceptors and timeouts, for calls this class does not
     * wrap.
     */
    public OkHttpClient getClient() {
        return client;
    }
}
