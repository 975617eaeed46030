/*
 * Sends a BaseRequest through a shared OkHttp client and wraps the reply as a NetworkResponse.
 * performRequest first corrects a stale nw query parameter in the URL, and buildRequest then
 * copies the headers. applyMethod maps method code 0 to GET and 1 to POST, whose body comes from
 * buildRequestBody. The call runs synchronously, and the body stream is returned unread, leaving
 * reading and closing to the caller.
 */
package app.memory;

import android.net.Uri;
import android.text.TextUtils;

import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.share.util.LoginUtils;
import com.jaltavia.loader.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

/**
 * @描述: 用okhttp执行网络请求
 */
public class OkHttpStack extends BaseHttpStack {

    private static final List<Header> EMPTY_HEADER_LIST = Collections.emptyList();

    /**
     * Keeps every header in OkHttp's order, duplicates included. BasicNetwork later collapses
     * duplicates into one map entry.
     */
    private static List<Header> parseHeaders(Headers headers) {
        if (headers == null) {
            return EMPTY_HEADER_LIST;
        }
        final int size = headers.size();
        List<Header> result = new ArrayList<Header>();
        for (int i = 0; i < size; i++) {
            result.add(new Header(headers.name(i), headers.value(i)));
        }
        return result;
    }

    private static Request buildRequest(String url, BaseRequest<?> request, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder();
        Set<String> keys = headers.keySet();
        for (String key: keys) {
            // Every entry from BasicNetwork's map becomes a request header, and addHeader appends
            // instead of replacing.
            builder.addHeader(key, headers.get(key));
        }
        applyMethod(builder, request);
        return builder.url(url).build();
    }

    /**
     * Creates an {@link RequestBody} from our internal Request representation.
     *
     */
    @SuppressWarnings("deprecation")
    private static RequestBody buildRequestBody(BaseRequest request) {
        byte[] body = request.getBody();
        if (body == null) {
            // OkHttp needs a body for POST, so a POST without a body gets an empty one.
            if (1 == request.getMethod()) {
                return Util.EMPTY_REQUEST;
            } else {
                return null;
            }
        } else {
            // The media type comes from the request's declared body content type.
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        }
    }

    /**
     * Applies the appropriate method to OkHttp's request builder.
     * @param builder  The Builder object that we're constructing.
     * @param request  The internal request.
     */
    private static void applyMethod(Request.Builder builder, BaseRequest<?> request) throws IOException {
        switch (request.getMethod()) {
            case 0: // GET
                builder.get();
                break;
            case 1: // POST
                builder.post(buildRequestBody(request));
                break;
            default:
                // Unchecked, so it passes through BasicNetwork's IOException handling and is not
                // retried.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private final String rewriteNetworkParam(String url) {
        String latestNw = LoginUtils.getNetworkType();

        String nw = null;
        String host = null;

        // Only runs when the current network type is known. For a URL ending "&nw=offline" and
        // current type "wifi", the URL becomes "&nw=wifi". A value placed right after "?" has no
        // leading "&" and stays unchanged.
        if (!"offline".equals(latestNw) && !"unknow".equals(latestNw)) {// 当前网络类型有效时，修正url中过期的nw参数
            host = Uri.parse(url).getQueryParameter("nw");

            // Also stops a null network type, which gets past the check above.
            if (!TextUtils.isEmpty(latestNw)) {
                // Rewrites only when the URL still carries "offline" or "unknow" and the current
                // type differs; any other nw value is kept.
                if (("offline".equals(host) || "unknow".equals(host)) && !latestNw.equals(host)) {
                    nw = latestNw;
                    url = url.replace("&nw=" + Uri.parse(url).getQueryParameter("nw"), "&nw=" + nw);
                }
            }
        }

        return url;
    }

    @Override
    public NetworkResponse performRequest(BaseRequest<?> request, Map<String, String> headers) throws IOException {
        // Uses getUrl, while BasicNetwork's cookie rule checks getOriginUrl.
        String url = rewriteNetworkParam(request.getUrl());

        Request okRequest = buildRequest(url, request, headers);

        Response response = HttpRequestManager.getInstance().getClient().newCall(okRequest).execute();

        // A code of -1 becomes an IOException, so no NetworkResponse is built without a status.
        if (response.code() == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }

        // The body stream is handed over open; BasicNetwork's readResponseBody closes it.
        return new NetworkResponse(response.code(), parseHeaders(response.headers()),
                toInt(response.body().contentLength()), response.body().byteStream());
    }

    private static int toInt(long value) {
        // Plain narrowing cast. The -1 OkHttp reports for an unknown length stays -1, and
        // PooledByteArrayOutputStream raises it to 256.
        return (int) value;
    }

}
