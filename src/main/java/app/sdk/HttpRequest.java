/*
 * Performs an HTTP GET on a background task and reports the whole response body, or an error
 * message, through the given callback. Headers are parsed from one string on the calling thread.
 * The connection, read loop and cleanup run inside a Runnable handed to TaskExecutor. The callback
 * is optional and is invoked from that worker, not from the caller's thread.
 */
package app.sdk;

import com.drabevia.sdk.mddatasdk.ResponseCallback;
import com.drabevia.sdk.mddatasdk.TaskExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequest {

    /**
     * Returns at once and the result arrives later. If parsing the headers or scheduling the task
     * throws, the outer catch only prints the stack trace and the callback is never invoked.
     */
    public static void httpGet(final String url, final String header, final ResponseCallback callback) {
        try {
            final Map<String, String> headerMap = HttpClient.parseHeaders(header);
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    BufferedReader bReader = null;
                    try {
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setDoInput(true);
                        // Connecting and reading are each capped at 15 s, so a stalled server ends
                        // in onError with the timeout exception's message.
                        conn.setReadTimeout(15 * 1000);// 超时
                        conn.setConnectTimeout(15 * 1000);
                        conn.setRequestMethod("GET");
                        conn.setUseCaches(false);
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        // Caller headers are applied after the defaults, so a Connection entry in
                        // the map replaces the Keep-Alive value.
                        for (String key : headerMap.keySet()) {
                            conn.setRequestProperty(key, headerMap.get(key));
                        }
                        is = conn.getInputStream();
                        if (is == null) {
                            if (callback != null) {
                                callback.onError("response null");
                            }
                            return;
                        }
                        StringBuffer sbuff = new StringBuffer();
                        String line;
                        // Decoded with the platform default charset. Every line, the last
                        // included, gets CRLF appended, so a one-line body ok comes back as ok
                        // plus CRLF, and an empty body comes back as an empty string.
                        bReader = new BufferedReader(new InputStreamReader(is));
                        while ((line = bReader.readLine()) != null) {
                            sbuff.append(line).append("\r\n");
                        }
                        if (callback != null) {
                            callback.onSuccess(sbuff.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    } finally {
                        // Cleanup runs on every path, including the early return above, and each
                        // close is guarded so one failure does not skip the rest.
                        if (bReader != null) {
                            try {
                                bReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
