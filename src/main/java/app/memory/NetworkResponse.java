/*
 * Immutable result of one stack call: status code, header list, declared length and the unread
 * body stream, which BasicNetwork reads once and closes.
 */
package app.memory;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class NetworkResponse {
    private final List<Header> headers;
    private final InputStream content;
    private final int contentLength;
    private final int statusCode;

    public NetworkResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public final InputStream getContent() {
        return this.content;
    }

    /**
     * OkHttpStack passes OkHttp's body length here, which is -1 when unknown.
     */
    public final int getContentLength() {
        return this.contentLength;
    }

    public final List<Header> getHeaders() {
        // Returns a read-only view, so callers can't change the stored list through it.
        return Collections.unmodifiableList(this.headers);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
