package app.sdk;

import android.text.TextUtils;

import com.drabevia.sdk.mddatasdk.ResponseCallback;
import com.drabevia.sdk.mddatasdk.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP calls of the yyz task SDK, each run on TaskExecutor: GETs through HttpRequest, form and JSON
 * POSTs here. The body goes to onSuccess; a network error or an HTTP error status to onFailure.
 * The tag only names the call in the log; a null callback is allowed.
 */
public class HttpClient {
    private static final int TIMEOUT_MILLIS = 15 * 1000;

    public static void get(String url, String tag, ResponseCallback callback) {
        HttpRequest.httpGet(url, "", failuresTo(callback));
    }

    public static void getAsync(String url, String tag, ResponseCallback callback) {
        get(url, tag, callback);
    }

    public static void requestAsync(String url, String tag, ResponseCallback callback) {
        get(url, tag, callback);
    }

    /** Headers given as a JSON object text; "" or null gives none. */
    public static Map<String, String> parseHeaders(String header) throws JSONException {
        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(header)) {
            JSONObject json = new JSONObject(header);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    public static void post(String url, Map<?, ?> params, String tag, ResponseCallback callback) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(entry.getKey())))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue())));
        }
        send(url, form.toString(), "application/x-www-form-urlencoded", new LinkedHashMap<>(), tag, callback);
    }

    public static void postForm(String url, Map<String, String> params, String tag, ResponseCallback callback) {
        post(url, params, tag, callback);
    }

    public static void postJson(String url, String json, String header, ResponseCallback callback) {
        try {
            send(url, json, "application/json; charset=utf-8", parseHeaders(header), url, callback);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
        }
    }

    public static void postJsonWithHeader(String url, String json, JSONObject header, ResponseCallback callback) {
        postJson(url, json, header == null ? "" : header.toString(), callback);
    }

    /** GET failures of HttpRequest come as onError: they are handed to onFailure like the POSTs'. */
    private static ResponseCallback failuresTo(ResponseCallback callback) {
        return callback == null ? null : new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(body);
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }
        };
    }

    private static void send(String url, String body, String contentType, Map<String, String> headers, String tag, ResponseCallback callback) {
        TaskExecutor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    FileLog.error("HttpClient", tag + " HTTP " + code);
                    if (callback != null) {
                        callback.onFailure("HTTP " + code);
                    }
                    return;
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(answer.toString("UTF-8"));
                }
            } catch (Exception e) {
                FileLog.error("HttpClient", tag + " failed: " + e);
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
