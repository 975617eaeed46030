/*
 * Logs each HTTP call that passes through an OkHttp chain, skipping calls whose URL ends in a
 * listed media or document extension. intercept stamps the request with a generated tag, and
 * logRequest writes the method, URL, headers (with credential headers masked) and any text body to
 * Logger. It builds the same text and hands it to LogPaths.saveRequestLog. After the call
 * proceeds, logResponse does the same for status, protocol and message, and for text response
 * bodies when logBody was set at construction. Both logging methods read the tag back through
 * request().tag(), so they depend on intercept having set it.
 */
package app.net.log;

import common.Logger;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    /**
     * Logger tags that keep response lines and request lines apart in the log output.
     */
    private static String responseLogTag = "HttpResponse";
    private static String requestLogTag = "HttpHead";

    /**
     * 是否打印响应body
     */
    private boolean logBody;

    /**
     * When logBody is false, only the response body is left out; request bodies are still logged
     * whenever their media type is printable.
     */
    public LoggingInterceptor(boolean logBody) {
        this.logBody = logBody;
    }

    private String readRequestBody(Request request) {
        try {
            // The body is written from a rebuilt request, and only into an in-memory Buffer, so
            // nothing is sent over the network here.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // The fixed text stands in for the body, so a failed read never stops the rest of the
            // request log.
            return "something error when show requestBody.";
        }
    }

    /**
     * Names are compared ignoring case, so "cookie" and "COOKIE" are masked just like "Cookie".
     */
    private boolean isSensitiveHeader(String name) {
        return "Authorization".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name)
                || "Set-Cookie".equalsIgnoreCase(name);
    }

    private String headersForLog(Headers headers) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, n = headers.size(); i < n; i++) {
            String name = headers.name(i);
            // Only the value is hidden; the header name stays, so the log still shows that the
            // credential header was sent.
            String value = isSensitiveHeader(name) ? "██" : headers.value(i);
            sb.append(name).append(": ").append(value).append("\n");
        }
        return sb.toString();
    }

    private boolean isBinaryUrl(String url) {
        // The test runs on the whole URL string, query included, so "/a.png" matches but
        // "/a.png?w=10" does not and is logged.
        if (url.toLowerCase().endsWith(".png")
                || url.toLowerCase().endsWith(".gif")
                || url.toLowerCase().endsWith(".jpg")
                || url.toLowerCase().endsWith(".jpeg")
                || url.toLowerCase().endsWith(".bmp")
                || url.toLowerCase().endsWith(".webp")
                || url.toLowerCase().endsWith(".mp4")
                || url.toLowerCase().endsWith(".mkv")
                || url.toLowerCase().endsWith(".mp3")
                || url.toLowerCase().endsWith(".apk")
                || url.toLowerCase().endsWith(".ppt")
                || url.toLowerCase().endsWith(".pptx")
                || url.toLowerCase().endsWith(".doc")
                || url.toLowerCase().endsWith(".docx")
                || url.toLowerCase().endsWith(".xls")
                || url.toLowerCase().endsWith(".xlsx")
                ) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isPrintableType(MediaType mediaType) {
        // The checks are exact and case-sensitive. For example, "text/plain" passes on its type
        // and "application/json" passes on its subtype, while "multipart/form-data" and
        // "image/png" fail and are reported as ignored.
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            // Matching "urlencoded" with contains lets "x-www-form-urlencoded" through, since that
            // subtype is never equal to a short name.
            if (mediaType.subtype().equals("json")
                    || mediaType.subtype().equals("xml")
                    || mediaType.subtype().contains("urlencoded")
                    || mediaType.subtype().equals("html")
                    || mediaType.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }

    private void logRequest(Request request) {

        try {
            String url = request.url().toString();
            Headers headers = request.headers();

            StringBuilder stringBuilder = new StringBuilder();

            Logger.info(requestLogTag, "========请求头'log===开始=====");
            stringBuilder.append("========请求头'log===开始======");

            // The tag read here is the string set in intercept; the request passed in is always
            // the tagged wrapper.
            Logger.info(requestLogTag, "tag : " + request.tag().toString());
            stringBuilder.append("\ntag : " + request.tag().toString());

            Logger.info(requestLogTag, "thread : " + Thread.currentThread().getName() + "***" + Thread.currentThread().getId());
            stringBuilder.append("\nthread : " + Thread.currentThread().getName() + "***" + Thread.currentThread().getId());

            Logger.info(requestLogTag, "method : " + request.method());
            stringBuilder.append("\nmethod : " + request.method());

            Logger.info(requestLogTag, "url : " + url);
            stringBuilder.append("\nurl : \n\n" + url);

            // An empty header list adds no "headers" section at all, rather than adding an empty
            // one.
            if (headers != null && headers.size() > 0) {
                String headersText = headersForLog(headers);
                Logger.info(requestLogTag, "headers : " + headersText);
                stringBuilder.append("\n\nheaders : " + headersText);
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    Logger.info(requestLogTag, "requestBody's contentType : " + mediaType.toString());
                    stringBuilder.append("\nrequestBody's contentType : " + mediaType.toString());
                    // Non-text bodies, such as multipart uploads, are never read into memory; only
                    // their content type is recorded.
                    if (isPrintableType(mediaType)) {
                        Logger.info(requestLogTag, "requestBody's content : " + readRequestBody(request));
                        stringBuilder.append("\nrequestBody's content : \n\n" + readRequestBody(request));
                    } else {
                        Logger.info(requestLogTag, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                        stringBuilder.append("\nrequestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }

            }
            Logger.info(requestLogTag, "========请求头'log=====结尾======");
            stringBuilder.append("\n========请求头'log====结尾======");
            // The saved text mirrors the Logger lines but uses extra blank lines around the URL
            // and body, which makes the file easier to read.
            LogPaths.saveRequestLog(request, stringBuilder.toString());
        } catch (Exception e) {

        }

    }

    private Response logResponse(Response response) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Logger.info(responseLogTag, "========响应体'log====开始=====");
            stringBuilder.append("\n\n========响应体'log===开始======");
            // The copy keeps the same body object as the original response, so reading the body
            // through it also uses up the original.
            Response copy = response.newBuilder().build();

            Logger.info(responseLogTag, "tag : " + copy.request().tag().toString());
            stringBuilder.append("\ntag : " + copy.request().tag().toString());

            Logger.info(responseLogTag, "thread : " + Thread.currentThread().getName() + "***" + Thread.currentThread().getId());
            stringBuilder.append("\nthread : " + Thread.currentThread().getName() + "***" + Thread.currentThread().getId());

            Logger.info(responseLogTag, "url : " + copy.request().url());
            stringBuilder.append("\nurl : \n\n" + copy.request().url());

            Logger.info(responseLogTag, "code : " + copy.code());
            stringBuilder.append("\n\ncode : " + copy.code());

            Logger.info(responseLogTag, "protocol : " + copy.protocol());
            stringBuilder.append("\nprotocol : " + copy.protocol());

            if (!TextUtils.isEmpty(copy.message())) {
                Logger.info(responseLogTag, "message : " + copy.message());
                stringBuilder.append("\nmessage : " + copy.message());
            }
            // The body is looked at only when logging was enabled at construction; otherwise the
            // response goes back untouched.
            if (logBody) {

                ResponseBody responseBody = copy.body();
                if (responseBody != null) {
                    MediaType mediaType = responseBody.contentType();
                    if (mediaType != null) {
                        Logger.info(responseLogTag, "responseBody's contentType : " + mediaType.toString());
                        stringBuilder.append("\nresponseBody's contentType : " + mediaType.toString());
                        if (isPrintableType(mediaType)) {
                            // string() reads the whole body and closes it, which means the caller
                            // could no longer read the original body after this point.
                            String bodyStr = responseBody.string();
                            Logger.info(responseLogTag, "responseBody's content : \n" + bodyStr);
                            stringBuilder.append("\nresponseBody's content : \n\n" + bodyStr);
                            // A new body is built from the same text and media type, so the caller
                            // still gets the full content after it has been read here.
                            ResponseBody webT = ResponseBody.create(mediaType, bodyStr);
                            //执行保存操作
                            Logger.info(responseLogTag, "=========响应体'log===end=====");
                            stringBuilder.append("\n\n=========响应体'log===end=====");
                            LogPaths.saveResponseLog(copy, stringBuilder.toString());

                            // This branch saves its own log text with an "end" marker and returns
                            // early, so the shared closing steps below run only for non-text,
                            // missing or skipped bodies.
                            return response.newBuilder().body(webT).build();
                        } else {
                            Logger.info(responseLogTag, "responseBody's content :  maybe [file part] , too large too print , ignored!");
                            stringBuilder.append("\nresponseBody's content :  maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            }
            Logger.info(responseLogTag, "=========响应体'log===结束=====");
            stringBuilder.append("\n=========响应体'log===结束=====");
            LogPaths.saveResponseLog(copy, stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("logForResponse", "logForResponse: " + e.getMessage());
        }

        // This is reached only when the body was not replaced, so the original response, with its
        // body unread, goes back down the chain.
        return response;

    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Such calls go ahead without a tag and produce no log lines or saved files.
        if (isBinaryUrl(request.url().toString())) {
            //下载文件不打印log
            return chain.proceed(request);
        } else {
            String tag = System.currentTimeMillis() + "-" + Thread.currentThread().getId() + request.url().encodedPath().replaceAll("/", "@") + ".json";
            Request requestWrapper = request.newBuilder()
                    .tag(tag)
                    .build();
            // The request is logged before it is sent, so the request log is written even if the
            // call later fails.
            logRequest(requestWrapper);

            // Whatever logResponse returns, the original response or one with a rebuilt body, is
            // what the caller receives.
            return logResponse(chain.proceed(requestWrapper));
        }

    }

}
