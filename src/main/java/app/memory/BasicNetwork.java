/*
 * Runs one HTTP exchange for a BaseRequest over a pluggable BaseHttpStack and retries on timeouts.
 * performRequest builds headers for each method and passes them to the stack. It turns the
 * returned header list into a case-insensitive map and copies the body stream into a byte array,
 * using buffers borrowed from a shared ByteArrayPool. Statuses outside 2xx become exceptions.
 * Socket timeouts and HTTP 408 go to the request's RetryPolicy, which either lets the loop run
 * again or throws. The result is wrapped in AppConstants with the time elapsed since the first
 * attempt.
 */
package app.memory;

import android.os.SystemClock;

import com.tortemex.news2.util.UserAccountManager;
import com.jaltavia.loader.BaseRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.NewsApp;
import common.Logger;

/**
 * @描述: 利用网络栈来完成客户端网络请求的类
 */
public class BasicNetwork {
    protected final BaseHttpStack httpStack;

    public BasicNetwork(BaseHttpStack httpStack) {
        // Uses a pool capped at DEFAULT_POOL_SIZE, 4096 bytes in total.
        this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
    }

    public BasicNetwork(BaseHttpStack httpStack, ByteArrayPool pool) {
        this.httpStack = httpStack;
        this.pool = pool;
    }

    protected final ByteArrayPool pool;
    private static int DEFAULT_POOL_SIZE = 4096;

    // 按请求的重试策略处理异常，无法继续重试时抛出
    private static void attemptRetryOnException(String url, BaseRequest<?> request, IOException exception)
            throws IOException {
        // The retry decision belongs to the request's policy: returning normally allows another
        // pass of the loop, and throwing stops it.
        RetryPolicy retryPolicy = request.getRetryPolicy();
        try {
            retryPolicy.retry(exception, request);
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Bridge method between newer request API and legacy response types.
     *
     * @param headers as a {@link List} (potentially containing duplicate headers)
     * @return a case-insensitive {@link Map} of header values, empty if no list was provided
     */
    protected static Map<String, String> convertHeaders(List<Header> headers) {
        // Keys are case-insensitive, and for duplicate names the last header in the list wins. A
        // null list gives an empty map.
        Map<String, String> headerMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        // Build the response headers
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                headerMap.put(headers.get(i).getName(), headers.get(i).getValue());
            }
        }
        return headerMap;
    }

    /**
     * Copies the whole stream into one array through a 1024-byte pooled scratch buffer.
     * contentLength only sizes the first output array.
     */
    private byte[] readResponseBody(InputStream inputStream, int contentLength) throws IOException {
        byte[] responseContents = null;
        byte[] buffer = null;
        PooledByteArrayOutputStream bytes = null;
        try {
            if (inputStream == null) {
                throw new IOException("No inputstream returned.");
            }
            bytes = new PooledByteArrayOutputStream(pool, contentLength);
            buffer = pool.getBuffer(1024);
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            responseContents = bytes.toByteArray();
        } catch (OutOfMemoryError oom) {
            Logger.error("NetworkRequestHandler", " OutOfMemoryError ..." + oom.getStackTrace());
            System.gc();
            // An OutOfMemoryError is rethrown as IOException, which performRequest does not retry.
            throw new IOException("OutOfMemoryError while reading response body", oom);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            // Runs on every path, and returnBuffer ignores the null that is left when the stream
            // was missing.
            pool.returnBuffer(buffer);
            if (bytes != null) {
                bytes.close();
            }
        }
        return responseContents;
    }

    private void logResponse(long requestLifetime, BaseRequest<?> request, byte[] responseContents, int statusCode) {
        String logStr = String.format("HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                        "[rc=%d], [retryCount=%s]", request, requestLifetime,
                responseContents != null ? responseContents.length : "null",
                statusCode, request.getRetryPolicy().getAttemptCount());
        Logger.debug(this, logStr);
    }

    public AppConstants performRequest(BaseRequest<?> request) throws IOException {
        // Taken once, so the logged and returned times cover all attempts.
        long requestStart = SystemClock.elapsedRealtime();
        // 超时时按重试策略重试，其余异常直接抛出
        while (true) {
            NetworkResponse networkResponse = null;
            byte[] responseContents = null; // 网络实体返回内容的byte表示
            Map<String, String> responseHeaders = Collections.emptyMap();
            try {
                // Gather headers.
                Map<String, String> headers = new HashMap<String, String>();
                // Method 0 (GET) sends the request's own headers. Method 1 (POST) sends none of
                // them and only adds a session cookie, built from the stored token preference, for
                // URLs with one fixed prefix.
                if (request.getMethod() == 0) {
                    if (null != request.getHeaders()) {
                        headers.putAll(request.getHeaders());
                    }
                } else if (request.getMethod() == 1) {

                    String url = request.getOriginUrl();
                    if (url.startsWith("https://danmaku.example/post")) {
                        headers.put("Cookie", "sid=" + UserAccountManager.getInstanceWithContext(NewsApp.getApplication())
                                .getPref("token"));
                    }
                }
                // The stack gets a fresh header map on each attempt.
                networkResponse = httpStack.performRequest(request, headers);
                int statusCode = networkResponse.getStatusCode();

                responseHeaders = convertHeaders(networkResponse.getHeaders());
                // 读取数据
                if (networkResponse.getContent() != null) {
                    // The full body is read before the status check, so error bodies are also
                    // consumed and logged by size.
                    responseContents = readResponseBody(networkResponse.getContent(),
                            networkResponse.getContentLength());
                } else {
                    // Add 0 byte response as a way of honestly representing
                    // a no-content request.
                    responseContents = new byte[0];
                }

                // log the response.
                long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
                logResponse(requestLifetime, request, responseContents, networkResponse.getStatusCode());

                //如果responsecode不属于正常的范围，直接抛出异常
                if (statusCode < 200 || statusCode > 299) {
                    Logger.warn("NewsApp", "status code: " + statusCode);
                    // A 408 is thrown as SocketTimeoutException so the catch below treats it as a
                    // timeout and retries. Every other non-2xx status becomes a plain IOException
                    // and ends the loop.
                    if (408 == statusCode) {
                        throw new SocketTimeoutException("statusCode: " + statusCode);
                    } else {
                        throw new IOException("statusCode: " + statusCode);
                    }
                }

                return new AppConstants(statusCode, responseContents, responseHeaders, false,
                        SystemClock.elapsedRealtime() - requestStart);

            } catch (SocketTimeoutException e) {
                Logger.error(this, "SocketTimeoutException e=" + e);
                // If the policy throws, its IOException leaves the loop. Otherwise the loop
                // repeats the request, starting again from header building.
                attemptRetryOnException("socket", request, e);
            } catch (IOException e) {
                // This catch has to follow the one for SocketTimeoutException, which is its
                // subclass. Any other IOException ends the request at once.
                throw e;
            }
        }
    }

}
